/*
 * Extends IRecyclerLoadView; its single method takes the main game list and a second list of
 * recent games, both of CloudHookChooseGameInfo.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

import java.util.List;

public interface ICloudHookChooseGameView extends IRecyclerLoadView
{
	/**
	 * 设置游戏列表数据
	 * 
	 * @description
	 * @param dates
	 */
	void addDataToAdapter(List<CloudHookChooseGameInfo> dates, List<CloudHookChooseGameInfo> recentDates);
}
