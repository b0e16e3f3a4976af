/*
 * Carries the fields of a like request (post, reply, like type, operation type, user and avatar
 * path) through plain getters and setters. It also defines equality, so two requests that name the
 * same post and reply count as the same request.
 */
package com.zalrezo.gundam.model.request;

import java.io.Serializable;

/**
 * 点赞
 */
public class LikeRequestInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Only ReplyID gets the -1 initializer and TwitterID starts at 0, so a request that never
	 * calls setReplyID keeps -1 in equality checks.
	 */
	private long TwitterID, ReplyID = -1;//评论ID
	private int LikeType, OpType;
	private long UserID;
	private String HeadImgPath;
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
	public int getLikeType() {
		return LikeType;
	}
	public void setLikeType(int likeType) {
		LikeType = likeType;
	}
	public int getOpType() {
		return OpType;
	}
	public void setOpType(int opType) {
		OpType = opType;
	}
	public long getReplyID() {
		return ReplyID;
	}
	public void setReplyID(long replyID) {
		ReplyID = replyID;
	}
	public long getTwitterID() {
		return TwitterID;
	}
	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}
	public String getHeadImgPath() {
		return HeadImgPath;
	}
	public void setHeadImgPath(String headImgPath) {
		HeadImgPath = headImgPath;
	}
	@Override
	public boolean equals(Object o) {
		// Equality looks only at TwitterID and ReplyID, so requests that differ only in LikeType,
		// OpType, UserID or HeadImgPath compare equal.
		LikeRequestInfo info = (LikeRequestInfo) o;
		if(this.getTwitterID() == (info.getTwitterID()) && this.getReplyID() == info.getReplyID())
			return true;
		else return false;
	}
	
}
