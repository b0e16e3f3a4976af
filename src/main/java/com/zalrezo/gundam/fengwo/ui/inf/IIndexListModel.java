/*
 * Model contract whose sendRequest takes a Context; getTopicInfoList returns nothing.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

public interface IIndexListModel
{
	/**
	 * 请求数据
	 * 
	 * @description
	 */
	void sendRequest(Context mContext);

	void getTopicInfoList();

}
