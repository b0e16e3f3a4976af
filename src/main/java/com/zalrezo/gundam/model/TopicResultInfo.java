/*
 * Topic detail response: extends TwitterPagerInfo and adds the TopicInfo, a separate TopTwitter
 * list and a TopicNewsFlash.
 */
package com.zalrezo.gundam.model;

import java.util.List;

/** 
 * 专题详情返回实体类
 * 
 */
public class TopicResultInfo extends TwitterPagerInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * Field and type share the name TopicInfo, so in expressions inside this class the bare name
	 * means the field.
	 */
	private TopicInfo TopicInfo;

	private List<TwitterInfo> TopTwitter;
	
	private TopicNewsFlash TopicNewsFlash;

	public TopicInfo getTopicInfo() {
		return TopicInfo;
	}

	public void setTopicInfo(TopicInfo topicInfo) {
		TopicInfo = topicInfo;
	}

	public List<TwitterInfo> getTopTwitter() {
		return TopTwitter;
	}

	public void setTopTwitter(List<TwitterInfo> topTwitter) {
		TopTwitter = topTwitter;
	}

	public TopicNewsFlash getTopicNewsFlash() {
		return TopicNewsFlash;
	}

	public void setTopicNewsFlash(TopicNewsFlash TopicNewsFlash) {
		this.TopicNewsFlash = TopicNewsFlash;
	}

}
