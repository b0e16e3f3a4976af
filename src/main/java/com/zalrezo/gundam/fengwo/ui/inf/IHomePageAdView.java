/*
 * Declares an ad pager view that reports its current index, and moves to an index. It draws
 * selection points from a size and a position, refreshes from SearchTopInfo lists, and registers
 * or unregisters its events.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;

import java.util.List;

public interface IHomePageAdView
{

	int getCurrentItemIndex();

	void setAdNameForIndex(SearchTopInfo info);

	void addSelectPointUI(int size, int currentPosition);

	/**
	 * 注册各种事件
	 * 
	 * @description
	 */
	void registerEvent();

	void unRegisterEvent();

	void setViewPagerForIndex(int itemCount);

	void refreshDataUI(List<SearchTopInfo> dataList);

}
