/*
 * Ad entry that adds its own fields to AdBaseInfo and exposes several inherited AdBaseInfo fields
 * under ad-specific accessor names.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;

public class AdResultInfoItem extends AdBaseInfo {
	/**
	 * Id is a String here, while the inherited TopicID and STID are longs.
	 */
	private String Id;
	
	private int AdType;
	private String AdImg;
	private String EffectTime;
	private String EndTime;
	private int AdPage;
	
	
	// tag颜色
	private String TagColor;
	
	private String UpdateTime;
	
	//标签
	private String AdTag;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	/**
	 * Maps to the inherited Title field, so setAdName and any direct write to Title change the
	 * same value.
	 */
	public String getAdName() {
		return Title;
	}
	public void setAdName(String adName) {
		Title = adName;
	}
	public int getAdType() {
		return AdType;
	}
	public void setAdType(int adType) {
		AdType = adType;
	}
	public String getAdImg() {
		return AdImg;
	}
	public void setAdImg(String adImg) {
		AdImg = adImg;
	}
	/**
	 * Backed by the inherited url field, not by a field of this class.
	 */
	public String getAdUrl() {
		return url;
	}
	public void setAdUrl(String adUrl) {
		this.url = adUrl;
	}
	/**
	 * The topic id is stored in the inherited TopicID field.
	 */
	public long getTopicId() {
		return TopicID;
	}
	public void setTopicId(long topicId) {
		this.TopicID = topicId;
	}
	public String getEffectTime() {
		return EffectTime;
	}
	public void setEffectTime(String effectTime) {
		EffectTime = effectTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		this.EndTime = endTime;
	}
	public int getAdPage() {
		return AdPage;
	}
	public void setAdPage(int adPage) {
		AdPage = adPage;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	/**
	 * AdObject, STID and IfBrower are inherited fields. These accessors only forward to them, so
	 * the AdBaseInfo values and these getters always agree.
	 */
	public int getAdObject() {
		return AdObject;
	}
	public void setAdObject(int adObject) {
		AdObject = adObject;
	}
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
