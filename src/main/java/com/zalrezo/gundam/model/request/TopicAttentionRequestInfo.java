/*
 * Topic follow or unfollow request carrying a user ID, a topic ID and the OType code, each set and
 * read through plain accessors with no validation.
 */
package com.zalrezo.gundam.model.request;

/** 话题关注/取消关注
 */
public class TopicAttentionRequestInfo extends BaseRequestInfo {
	private static final long serialVersionUID = 1L;
	private long UserID;
    private long TopicID;
    private int OType;
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
	public long getTopicID() {
		return TopicID;
	}
	public void setTopicID(long topicID) {
		TopicID = topicID;
	}
	public int getOType() {
		return OType;
	}
	public void setOType(int oType) {
		OType = oType;
	}
    
}
