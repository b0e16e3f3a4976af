/*
 * Comment-posting request holding the commenter, the post and its author, the reply target and its
 * user, and the comment text. Every field is a plain long or String with a getter and setter.
 */
package com.zalrezo.gundam.model.request;

/**
 *发表评论接口请求对象
 */
public class SendCommentRequestInfo extends BaseRequestInfo {

	private long UserID;
	private long TwitterID;
	private long TwitterUID;
	/**
	 * ReplyID and ReplyUID stay 0 when not set, and no code here checks them against TwitterID or
	 * TwitterUID.
	 */
	private long ReplyID;
	private long ReplyUID;
	private String ReplyContent;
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
	public long getTwitterUID() {
		return TwitterUID;
	}
	public void setTwitterUID(long twitterUID) {
		TwitterUID = twitterUID;
	}
	public long getReplyID() {
		return ReplyID;
	}
	public void setReplyID(long replyID) {
		ReplyID = replyID;
	}
	public long getReplyUID() {
		return ReplyUID;
	}
	public void setReplyUID(long replyUID) {
		ReplyUID = replyUID;
	}
	public String getReplyContent() {
		return ReplyContent;
	}
	public void setReplyContent(String replyContent) {
		ReplyContent = replyContent;
	}
	
	
}
