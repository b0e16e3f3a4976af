/*
 * Share request whose only constructor sets the user ID, post ID and user name together, so every
 * instance starts with all three filled; the setters can change them later.
 */
package com.zalrezo.gundam.model.request;

/**
 *分享会员
 */
public class ShareRequestInfo extends BaseRequestInfo {
	private static final long serialVersionUID = 1L;
	private long UserID;
    private long TwitterID;
    private String UserName;
    public ShareRequestInfo(long userID, long twitterID, String userName) {
		super();
		UserID = userID;
		TwitterID = twitterID;
		UserName = userName;
	}
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
	public long getTwitterID() {
		return TwitterID;
	}
	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
    
}
