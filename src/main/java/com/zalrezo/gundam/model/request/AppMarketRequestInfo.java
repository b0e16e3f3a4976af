package com.zalrezo.gundam.model.request;

/**
 * 福利游戏列表请求
 */
public class AppMarketRequestInfo extends PageRequestInfo {

	private static final long serialVersionUID = 1L;

	private long UserID;

	private String UserName;

	public void setUserID(long userID) {
		UserID = userID;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}
