package com.zalrezo.gundam.redenvelop.model;

import java.io.Serializable;

/**
 * 一个红包活动：Type 为活动位置（1 话题页），TopicID 为 0 时所有话题都显示
 */
public class RedRequestResultInfoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public long ID;
	public int Type;
	public long TopicID;
	public String Title;
	public String ImgUrl;
	public String Url;
}
