package com.zalrezo.gundam.fengwo.ui.inf;

import android.app.Activity;

/**
 * 扫码接口
 *
 */
public interface ISweepCodeView
{

	/**
	 * 初始化数据成功
	 * 
	 * @description
	 */
	void loadSuccess();

	/**
	 * 获取当前Activity实例
	 * 
	 * @description
	 */
	Activity getActivity();
}
