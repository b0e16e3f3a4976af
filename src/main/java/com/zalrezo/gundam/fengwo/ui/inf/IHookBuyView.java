/*
 * Declares a web view contract with getting and setting the title, direct access to the title
 * TextView, a URL setter, and loading, result, error and info states.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.widget.TextView;

public interface IHookBuyView
{
	/**
	 * actionbar title
	 * 
	 * @description
	 * @param title
	 */
	void setActionBarTitle(String title);

	void setWebViewUrl(String webViewUrl);

	void showLoadingView();

	void showResultView();

	void showErrorView();

	void showInfo();

	TextView getActionBarTextView();
	
	String getActionBarTitle();
}
