/*
 * Extends ILoadViewState with a URL setter and a call that shows either the correct or the error
 * page.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.core.widget.load.inf.ILoadViewState;

public interface IHtml5PageView extends ILoadViewState
{

	/***
	 * 设置Url
	 * 
	 *
	 */
	void setWebViewUrl(String url);

	/***
	 * 展示正确或错误的界面
	 * 
	 *
	 */
	void loadUrlByType();
}
