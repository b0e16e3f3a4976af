/*
 * Adds a userid parameter taken from LoginManager at construction; setUserID overrides it before
 * sending.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.LoginManager;

public class BaseRequestInfoData extends BaseRequestInfo {
	/**
	 * UserID 用户id
	 */
	private long UserID = LoginManager.getInstance().getUid();

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}
}
