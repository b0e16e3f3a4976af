/*
 * Extends IRecyclerLoadView with title text, the title height, a MarginLayoutParams getter and
 * setter, and a Context getter. The params pair lets a caller read, change and write back the
 * title layout.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

/**
 * 匹配本地游戏的View接口
 * 
 *
 */
public interface IMatchingLocalGameActivity extends IRecyclerLoadView
{

	void setTitleContent(String content);

	int getTitleHeight();

	ViewGroup.MarginLayoutParams getTitleParames();

	void setTitleLayoutParams(ViewGroup.MarginLayoutParams params);

	Context getCurrentContext();

}
