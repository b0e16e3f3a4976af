/*
 * Extends IRecyclerLoadView with one method that takes a list of CloudHookChooseGameInfo for the
 * adapter.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

import java.util.List;

public interface ICloudHookAddGameView extends IRecyclerLoadView
{
	/**
	 * 设置游戏列表数据
	 * 
	 * @description
	 * @param dates
	 */
	void addDataToAdapter(List<CloudHookChooseGameInfo> dates);

}
