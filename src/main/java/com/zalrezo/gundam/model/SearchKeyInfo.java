/*
 * Serializable entry for a search keyword topic: an id, a name and an image path.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 热门搜索关键字数据类
 */
public class SearchKeyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public compile-time string constants for other code to share; no method in this class reads
	 * them.
	 */
	public static final String TOPIC_KEY = "topic_key";

	public static final String SEARCH_KEY_INFO = "search_key_info";

	public static final String SEARCH_KEY_INFO_LIST = "search_key_info_list";

	private long TopicID;
	private String TopicName;

	public long getTopicID() {
		return TopicID;
	}

	public void setTopicID(long topicID) {
		TopicID = topicID;
	}

	/**
	 * Declared after the id accessors, but serialised like the other instance fields.
	 */
	private String ImgPath;

	public String getTopicName() {
		return TopicName;
	}

	public void setTopicName(String topicName) {
		TopicName = topicName;
	}

	public String getImgPath() {
		return ImgPath;
	}

	public void setImgPath(String imgPath) {
		ImgPath = imgPath;
	}

}
