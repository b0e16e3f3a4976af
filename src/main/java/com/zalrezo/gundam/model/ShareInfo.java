/*
 * Holds one sharing target: a display name, the social SDK's SHARE_MEDIA value for the platform,
 * and an int icon id, with plain getters and setters and no logic.
 */
package com.zalrezo.gundam.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享的信息
 * 
 */
public class ShareInfo {

	private String name;

	private SHARE_MEDIA mShare_MEDIA;

	private int icoId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SHARE_MEDIA getmShare_MEDIA() {
		return mShare_MEDIA;
	}

	public void setmShare_MEDIA(SHARE_MEDIA mShare_MEDIA) {
		this.mShare_MEDIA = mShare_MEDIA;
	}

	public int getIcoId() {
		return icoId;
	}

	public void setIcoId(int icoId) {
		this.icoId = icoId;
	}

}
