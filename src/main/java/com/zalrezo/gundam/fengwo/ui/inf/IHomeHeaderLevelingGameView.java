/*
 * Takes LevelingGameInfo lists through initAdapter and refreshAdapter, each with a boolean, and
 * adds or removes a hide-or-open layout.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;

import java.util.List;

public interface IHomeHeaderLevelingGameView
{

	void addHideOrOpenLayout();

	void removeHideOrOpenLayout();

	void initAdapter(List<LevelingGameInfo> list, boolean b);

	void refreshAdapter(List<LevelingGameInfo> list, boolean b);

}
