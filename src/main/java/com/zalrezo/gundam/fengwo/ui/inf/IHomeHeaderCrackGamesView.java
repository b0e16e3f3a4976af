/*
 * Supplies a Context and refreshes its adapter from TopicInfo lists; refreshAdapter is overloaded
 * with an extra boolean.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.model.TopicInfo;

import java.util.List;

public interface IHomeHeaderCrackGamesView
{
	Context getCurrentContext();

	void refreshAdapter(List<TopicInfo> list);

	void refreshAdapter(List<TopicInfo> list, boolean b);

	void setScriptSwapText(int b);
}
