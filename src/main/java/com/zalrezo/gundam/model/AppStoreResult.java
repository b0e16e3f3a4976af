/*
 * Serializable result holding a list of AppStoreResultInfo entries in rdata and paging data in
 * pages.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

public class AppStoreResult implements Serializable {
	private List<AppStoreResultInfo> rdata;
	private PageInfo pages;

	public List<AppStoreResultInfo> getRdata() {
		return rdata;
	}

	public void setRdata(List<AppStoreResultInfo> rdata) {
		this.rdata = rdata;
	}

	public PageInfo getPages() {
		return pages;
	}

	public void setPages(PageInfo pages) {
		this.pages = pages;
	}
}
