package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 转发（分享类型）动态里原动态的内容
 */
public class TranInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long TwitterID;// 原动态ID
	private String NickName;// 原作者昵称
	private String ShareContent;// 原动态内容

	public long getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getShareContent() {
		return ShareContent;
	}

	public void setShareContent(String shareContent) {
		ShareContent = shareContent;
	}
}
