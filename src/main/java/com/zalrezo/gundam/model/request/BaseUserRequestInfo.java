/*
 * Adds a userid captured from LoginManager when built. serialVersionUID is static, so getRecursion
 * leaves it out of the query.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.LoginManager;

public class BaseUserRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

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
