/*
 * Declares a web page view with a URL setter, a choice between loading failure or correct data,
 * and loading, result and error states.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

public interface ICloudHookWebView
{

	/**
	 * 设置访问网络的Url
	 * 
	 * @description
	 */
	void setWebViewUrl(String url);

	/**
	 * 判断是加载失败数据还是加载正确的数据
	 * 
	 * @description
	 */
	void loadUrlByType();

	void showLoadingView();

	void showResultView();

	void showErrorView();

}
