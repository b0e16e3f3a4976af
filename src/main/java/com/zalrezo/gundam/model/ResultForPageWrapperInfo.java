/*
 * Page payload carried inside ResultForPageWrapper: a typed rdata value and paging info, plus
 * optional side objects (notices, a twitter item, its user, a like list and a voucher batch). A
 * side object stays null when the response leaves it out.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.fengwo.bean.CrackGameMaxTime;
import com.zalrezo.gundam.fengwo.bean.VoucherListBatchInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResultForPageWrapperInfo<T> implements Serializable {
	/**
	 * Written as "rdata"; "Rdata" is also accepted when reading, but unlike ResultForPageLWrapper,
	 * "RData" is not.
	 */
	@SerializedName(alternate = { "Rdata" }, value = "rdata")
	private T rdata;
	
	/**
	 * Lowercase "pages" is the written name here, the reverse of ResultForPageLWrapper.
	 */
	@SerializedName(alternate = { "Pages" }, value = "pages")
	private PageInfo pages;
	
	private CrackGameMaxTime notices;
	
	public CrackGameMaxTime getNotices() {
		return notices;
	}

	public void setNotices(CrackGameMaxTime notices) {
		this.notices = notices;
	}

	private TwitterInfo TwitterInfo;
	private TwitterUserInfo UserInfo;
	private List<LikeInfo> LikeList;
	private VoucherListBatchInfo BatchInfo;

	public T getRdata() {
		return rdata;
	}

	public void setRdata(T rdata) {
		this.rdata = rdata;
	}

	public PageInfo getPages() {
		return pages;
	}

	public void setPages(PageInfo pages) {
		this.pages = pages;
	}

	public TwitterInfo getTwitterInfo() {
		return TwitterInfo;
	}

	public void setTwitterInfo(TwitterInfo twitterInfo) {
		TwitterInfo = twitterInfo;
	}

	public TwitterUserInfo getUserInfo() {
		return UserInfo;
	}

	public void setUserInfo(TwitterUserInfo userInfo) {
		UserInfo = userInfo;
	}

	public List<LikeInfo> getLikeList() {
		return LikeList;
	}

	public void setLikeList(List<LikeInfo> likeList) {
		LikeList = likeList;
	}

	public VoucherListBatchInfo getBatchInfo() {
		return BatchInfo;
	}

	public void setBatchInfo(VoucherListBatchInfo batchInfo) {
		BatchInfo = batchInfo;
	}

}
