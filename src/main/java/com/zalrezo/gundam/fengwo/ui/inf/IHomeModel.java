/*
 * Model contract: sendRequest needs a Context, getTopicInfoList returns nothing, and reservation
 * data comes back as a list.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.fengwo.bean.ReservationInfo;

import java.util.List;

public interface IHomeModel
{
	/**
	 * 请求数据
	 *
	 * @description
	 */
	void sendRequest(Context mContext);

	void getTopicInfoList();

	List<ReservationInfo> getReservationInfoList();

}
