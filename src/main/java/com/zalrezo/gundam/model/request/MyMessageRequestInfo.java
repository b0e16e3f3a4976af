/*
 * Paged request for a user's messages, adding a user ID to the paging fields inherited from
 * PageRequestInfo.
 */
package com.zalrezo.gundam.model.request;

/** 请求我的消息
 */
public class MyMessageRequestInfo extends PageRequestInfo {
    private static final long serialVersionUID = 1L;
    private long UserID;
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
}
