/*
 * Declares an index list view with title and header setup, ReservationInfo and TouTiao list
 * setters, and refresh. It also takes an int visibility for the HomeTimeLimitFreeLayout and gives
 * direct access to that layout.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.HomeTimeLimitFreeLayout;

import java.util.List;

public interface IIndexListView
{
	void setTitle();

	void addHeaderView();

	void addDataToAdapter(List<ReservationInfo> dates);

	void setTouTiaoData(List<TouTiao> datas);

	void setHomeTimeLimitVisibility(int visibility);

	HomeTimeLimitFreeLayout getHomeTimeLimitFreeLayout();

	void setRefreshing();
}
