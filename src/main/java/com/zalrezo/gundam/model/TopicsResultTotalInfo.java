/*
 * Serializable page of topic-list results: rdata holds the entries and pages the paging data.
 * notices is a public GetSTListNotice with no accessors.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.fengwo.bean.GetSTListNotice;

import java.io.Serializable;
import java.util.List;

/**
 * 话题列表返回数据集合
 * 
 */
public class TopicsResultTotalInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<TopicsInfo> rdata;

	private PageInfo pages;
	
	public GetSTListNotice notices;

	public List<TopicsInfo> getRdata() {
		return rdata;
	}

	public void setRdata(List<TopicsInfo> rdata) {
		this.rdata = rdata;
	}

	public PageInfo getPages() {
		return pages;
	}

	public void setPages(PageInfo pages) {
		this.pages = pages;
	}

}
