package com.zalrezo.gundam.fengwo.ui.inf;

import android.app.Activity;

import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

/**
 * 扫码记录接口
 *
 */
public interface ISweepCodeRecordView extends IRecyclerLoadView
{
	/**
	 * 获取Activity
	 * 
	 * @return
	 * @description
	 */
	Activity getActivity();
}
