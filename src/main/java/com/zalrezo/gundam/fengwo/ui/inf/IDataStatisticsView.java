/*
 * Extends IRecyclerLoadView for a statistics screen. It takes a ScriptDAUInfo and two texts, one
 * shown before and one after developer-platform login, and hands out its SwipeRefreshLayout and
 * its Context.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zalrezo.gundam.fengwo.bean.ScriptDAUInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

public interface IDataStatisticsView extends IRecyclerLoadView
{
	void setDaysDAU(ScriptDAUInfo daysDAU);

	/**
	 * 请求接口SwipeRefreshLayout
	 * 
	 * @description
	 * @return
	 */
	SwipeRefreshLayout getRefreshLayout();

	/**
	 * 在没有登录开发者平台前显示文本——>真实在线脚本
	 * 
	 * @description
	 */
	void setNomalLivingText(String a);

	/**
	 * 在登录开发者平台后显示文本——>真实在线脚本
	 * 
	 * @description
	 */
	void setVIPLivingText(String a);

	/**
	 * 获取activity的context
	 * 
	 * @description
	 * @return
	 */
	Context getMContext();

}
