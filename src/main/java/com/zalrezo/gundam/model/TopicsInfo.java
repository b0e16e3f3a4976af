/*
 * One entry of a topic list that can also be an advertisement: it extends AdBaseInfo and adds
 * topic fields such as title, image, sort and type. The ad accessors at the end read and write
 * fields inherited from AdBaseInfo under different names. isAd and adImgUrl, by contrast, are
 * stored here.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;

import java.io.Serializable;

/**
 * 话题列表
 * 
 */
public class TopicsInfo extends AdBaseInfo implements Serializable{

	private String MatchKey;

	/**
	 * 记录时间
	 */
	private long time;


	private long ID;
	

	private String STitle;
	

	private String Reason;
	

	private String SImg;
	

	private int SSort;
	

	private int SType;
	

	/**
	 * Distinct from the lowercase url inherited from AdBaseInfo: getUrl reads this field, while
	 * getAdAddUrl reads the other.
	 */
	private String Url;

	private String AdTag;
	
	private String TagColor;

	/**
	 * 是否是广告
	 */
	private int isAd;

	/**
	 * 广告图片地址
	 */
	private String adImgUrl;

	private int fromWhere;

	public String getMatchKey() {
		return MatchKey;
	}

	public void setMatchKey(String matchKey) {
		MatchKey = matchKey;
	}

	public long getID() {
		return ID;
	}

	public void setID(long iD) {
		ID = iD;
	}

	public String getSTitle() {
		return STitle;
	}

	public void setSTitle(String sTitle) {
		STitle = sTitle;
	}

	public String getReason() {
		return Reason;
	}

	public void setReason(String reason) {
		Reason = reason;
	}

	public String getSImg() {
		return SImg;
	}

	public void setSImg(String sImg) {
		SImg = sImg;
	}

	public int getSSort() {
		return SSort;
	}

	public void setSSort(int sSort) {
		SSort = sSort;
	}

	public int getSType() {
		return SType;
	}

	public void setSType(int sType) {
		SType = sType;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(int fromWhere) {
		this.fromWhere = fromWhere;
	}

	public int getIsAd() {
		return isAd;
	}

	public void setIsAd(int isAd) {
		this.isAd = isAd;
	}

	public String getAdImgUrl() {
		return adImgUrl;
	}

	public void setAdImgUrl(String adImgUrl) {
		this.adImgUrl = adImgUrl;
	}

	/**
	 * Returns the inherited lowercase url, not Url, so setUrl and setAdAddUrl change two different
	 * values.
	 */
	public String getAdAddUrl() {
		return url;
	}

	public void setAdAddUrl(String adAddUrl) {
		this.url = adAddUrl;
	}

	/**
	 * The ad name is the inherited Title field, separate from STitle.
	 */
	public String getAdName() {
		return Title;
	}

	public void setAdName(String adName) {
		this.Title = adName;
	}

	public int getAdObject() {
		return AdObject;
	}

	public void setAdObject(int adObject) {
		this.AdObject = adObject;
	}

	/**
	 * STID and IfBrower are inherited from AdBaseInfo; this class only exposes them.
	 */
	public long getSTID() {
		return STID;
	}

	public void setSTID(long sTID) {
		STID = sTID;
	}

	public int getIfBrower() {
		return IfBrower;
	}

	public void setIfBrower(int ifBrower) {
		IfBrower = ifBrower;
	}

	public String getTagColor() {
		return TagColor;
	}

	public void setTagColor(String tagColor) {
		TagColor = tagColor;
	}
	public String getAdTag() {
		return AdTag;
	}

	public void setAdTag(String adTag) {
		AdTag = adTag;
	}
}
