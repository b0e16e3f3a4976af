/*
 * Declares a view contract covering load outcomes (empty, success, failure), refresh, ad
 * visibility and header data. setHeardData receives four pieces at once: header items, a game
 * list, paging info and a top list.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.AppMarketHearInfo;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketGameList;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketTopInfo;
import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

public interface IAppMarket
{
	void onLoadEmpty();

	void loadsuccess();

	void setHeardData(List<AppMarketHearInfo> dates, List<AppMarketGameList> applistss,
			PageInfo pageInfo, List<AppMarketTopInfo> topList);

	void addHeaderView();

	void setRefreshing();

	void showAd();

	void hideAd();

	void requestData();

	void loadFailed();
}
