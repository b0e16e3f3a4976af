/*
 * Declares a channel-choice view contract that takes YDLChannelsInfo lists, a
 * CloudHookChooseGameInfo and a HookTutorial guide. It hands back a Context, an IRecyclerLoadView
 * and the YDLChannelsRequestInfo.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.YDLChannelsInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLChannelsRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.HookTutorial;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

import java.util.List;

public interface IYDLCloudHookChooseGameChannelView
{
	/**
	 * 添加渠道列表数据
	 * 
	 * @description
	 */
	void addDataToAdapter(List<YDLChannelsInfo> dates);

	void setGameInfo(CloudHookChooseGameInfo gameInfo);

	/**
	 * 展示游戏攻略指引
	 *
	 * @param hookTutorial 数据
	 */
	void showGameGuide(HookTutorial hookTutorial);

	/**
	 * 获取当前Activity实例
	 * 
	 * @return
	 * @description
	 */
	Context getCurrContext();

	/**
	 * Unlike several sibling views, this interface does not extend IRecyclerLoadView; it exposes
	 * one through this getter instead.
	 */
	IRecyclerLoadView getIRecyclerLoadView();

	YDLChannelsRequestInfo getRequestInfo();

}
