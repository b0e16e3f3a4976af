/*
 * Groups three lists and a PageInfo into one result object through plain getters and setters.
 * These store and return the same references without copying, and every field is null until set.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.fengwo.bean.respone.AppMarketGameList;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketTopInfo;
import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

public class AppMarketHeardResultInfo {
	private List<AppMarketTopInfo> AdList;
	private List<AppMarketGameList> GamesList;
	/**
	 * Unlike the other fields, pages is public, so callers can read or assign it without going
	 * through getPages and setPages. Both ways reach the same field.
	 */
	public PageInfo pages;
	private List<AppMarketHearInfo> rdata;

	

	public PageInfo getPages() {
		return pages;
	}

	public void setPages(PageInfo pages) {
		this.pages = pages;
	}

	public List<AppMarketTopInfo> getAdList() {
		return AdList;
	}

	public void setAdList(List<AppMarketTopInfo> adList) {
		AdList = adList;
	}

	public List<AppMarketGameList> getGamesList() {
		return GamesList;
	}

	public void setGamesList(List<AppMarketGameList> gamesList) {
		GamesList = gamesList;
	}

	public List<AppMarketHearInfo> getRdata() {
		return rdata;
	}

	public void setRdata(List<AppMarketHearInfo> rdata) {
		this.rdata = rdata;
	}
}
