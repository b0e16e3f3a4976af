/*
 * Declares three refresh states a caller can signal: started, done, and empty after a failed
 * update.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

public interface ICloudHomeSettingParentView
{
	/**
	 * 设置更新设置界面数据失败
	 * 
	 * @description
	 */
	void refreshViewEmpty();

	void startRefreshView();

	void refreshViewDone();

}
