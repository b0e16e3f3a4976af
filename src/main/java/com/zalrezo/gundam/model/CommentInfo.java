/*
 * Extends WeiBoContentInfo with an R-prefixed group of fields (ids, head image path, user name,
 * time), a C-prefixed group (CommentID, CUserID, CUserName) and Floor. Every accessor reads or
 * writes its field directly.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class CommentInfo extends WeiBoContentInfo implements Serializable {
	
	/**
	 * RID and RUID are longs. RTime is kept as a string and is not parsed here.
	 */
	private long RID;
	
	private long RUID;
	
	private String RHeadImgPath;
	
	private String RUserName;
	
	private String RTime;
	
	/**
	 * CommentID, CUserID and CUserName are set independently of the R-prefixed fields; nothing
	 * here keeps the two groups consistent.
	 */
	private long CommentID;
	
	private long CUserID;
	
	private String CUserName;
	
	//评论的楼层
	private int Floor;

	public long getRID() {
		return RID;
	}

	public void setRID(long rID) {
		RID = rID;
	}

	public long getRUID() {
		return RUID;
	}

	public void setRUID(long rUID) {
		RUID = rUID;
	}

	public String getRHeadImgPath() {
		return RHeadImgPath;
	}

	public void setRHeadImgPath(String rHeadImgPath) {
		RHeadImgPath = rHeadImgPath;
	}

	public String getRUserName() {
		return RUserName;
	}

	public void setRUserName(String rUserName) {
		RUserName = rUserName;
	}

	public String getRTime() {
		return RTime;
	}

	public void setRTime(String rTime) {
		RTime = rTime;
	}

	public long getCommentID() {
		return CommentID;
	}

	public void setCommentID(long commentID) {
		CommentID = commentID;
	}

	public long getCUserID() {
		return CUserID;
	}

	public void setCUserID(long cUserID) {
		CUserID = cUserID;
	}

	public String getCUserName() {
		return CUserName;
	}

	public void setCUserName(String cUserName) {
		CUserName = cUserName;
	}

	public int getFloor() {
		return Floor;
	}

	public void setFloor(int floor) {
		Floor = floor;
	}
}
