package com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.inf;

/**
 * Splits dialog setup into window, view, listener and data steps.
 */
public interface IInitView {

	public void initDataBeforView();
	public void initView();
	public void initListener();
	public void initData();
}
