/*
 * Declares check and uncheck calls for two tabs, plus showing and hiding a layout for users not
 * logged in as developers.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

public interface IDevelopersActivity
{
	void checkMyPublicTab();

	void unCheckMyPublicTab();

	void checkDataStatisticsTab();

	void unCheckDataStaticsTab();

	/**
	 * 安卓版通用——>没有登录开发者
	 * 
	 * @description
	 */
	void showNoLoginLayout();

	/**
	 * 隐藏提示没有登录开发者的布局
	 * 
	 * @description
	 */
	void hideNoLoginLayout();
}
