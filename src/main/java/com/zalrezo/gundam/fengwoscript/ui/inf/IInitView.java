/*
 * Setup steps a view implements: views, listeners, data, and data needed before the views.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

public interface IInitView {

	public void initView() ;
	public void initListener() ;
	public void initData() ;
	public void initDataBeforView() ;
}
