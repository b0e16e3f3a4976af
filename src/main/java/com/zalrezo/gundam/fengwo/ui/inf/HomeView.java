/*
 * Declares a view contract whose addDataToAdapter takes two lists at once, ReservationInfo and
 * TopicInfo.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.model.TopicInfo;

import java.util.List;

public interface HomeView
{
	void setTitle();

	void addHeaderView();

	void addDataToAdapter(List<ReservationInfo> dates, List<TopicInfo> list);

}
