/*
 * Welcome-page request carrying only the user ID, which stays 0 until setUserID is called.
 */
package com.zalrezo.gundam.model.request;

/** 欢迎页接口
 */
public class WelcomeRequestInfo extends BaseRequestInfo {
    private static final long serialVersionUID = 1L;
    private long UserID;

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

    
}
