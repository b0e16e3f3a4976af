package com.zalrezo.gundam.fengwo.ui.inf;

import android.webkit.WebView;

public interface IPowerView
{

	/**
	 * 显示正常页面
	 */
	void showWebView();

	/**
	 * 加载失败页面
	 */
	void showErrorView();

	/**
	 * 设置WebView的链接
	 * 
	 * @description
	 * @param url
	 */
	void setWebUrl(String url);

	/**
	 * Exposes the WebView directly so callers can configure it beyond setWebUrl.
	 */
	WebView getWebView();

	/**
	 * 加载
	 */
	void showLoadingView();
}
