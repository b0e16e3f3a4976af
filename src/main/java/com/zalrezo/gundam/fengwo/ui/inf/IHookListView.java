/*
 * Declares a URL setter plus loading, result, error and info display states.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

public interface IHookListView
{
	void setWebViewUrl(String url);

	void showLoadingView();

	void showResultView();

	void showErrorView();

	void showInfo();
}
