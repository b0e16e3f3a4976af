/*
 * Serializable page payload: one typed rdata value, paging info and a statistics object.
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultForPageLWrapper<T> implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Gson reads this from "rdata", "RData" or "Rdata" and writes it as "rdata".
	 */
	@SerializedName(alternate = { "RData", "Rdata" }, value = "rdata")
    private T rdata;
	/**
	 * Here capitalised "Pages" is the written name, and lowercase "pages" is also accepted when
	 * reading.
	 */
	@SerializedName(alternate = { "pages" }, value = "Pages")
	 private PageInfo Pages;
	private StatisticsDataResultInfo DataInfo;

	public T getRdata() {
		return rdata;
	}

	public void setRdata(T rdata) {
		this.rdata = rdata;
	}

	public PageInfo getPages() {
		return Pages;
	}

	public void setPages(PageInfo pages) {
		Pages = pages;
	}
	public StatisticsDataResultInfo getDataInfo() {
		return DataInfo;
	}

	public void setDataInfo(StatisticsDataResultInfo dataInfo) {
		DataInfo = dataInfo;
	}

}
