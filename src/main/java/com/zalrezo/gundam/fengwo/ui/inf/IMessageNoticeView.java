/*
 * Declares setters for the title, the time, web content and a look-now button flag, plus a Context
 * getter.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

public interface IMessageNoticeView
{

	void setTitle(String title);

	void setTime(String time);

	void setWebViewLoadData(String content);

	void setLookNowBtn(boolean b);

	/**
	 * 获取Context
	 * 
	 * @description
	 * @return
	 */
	Context getContext();

}
