/*
 * Declares a head view that takes recent CloudHookChooseGameInfo games. It shows a limit layout
 * from two int values or hides it.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;

import java.util.List;

public interface IYDLChooseGameHeadView
{

	/**
	 * 设置最近游戏数据
	 * 
	 * @description
	 */
	void updateRecentlyGameAdapter(List<CloudHookChooseGameInfo> cloudHookChooseGameInfos);

	/**
	 * 显示上限控制
	 * 
	 * @description
	 */
	void showLimitLayout(int showMsgTip, int showMsgComplete);

	/**
	 * 隐藏上限控制
	 * 
	 * @description
	 */
	void hideLimitLayout();

}
