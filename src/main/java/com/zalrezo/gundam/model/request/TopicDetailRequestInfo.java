/*
 * Paged request for a topic detail header, adding a user ID and STID to the paging fields from
 * PageRequestInfo.
 */
package com.zalrezo.gundam.model.request;

/** 话题详情头部
 */
public class TopicDetailRequestInfo extends PageRequestInfo {
    private static final long serialVersionUID = 1L;
    private long UserID;
    private long STID;
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
	public long getSTID() {
		return STID;
	}
	public void setSTID(long sTID) {
		STID = sTID;
	}
    
}
