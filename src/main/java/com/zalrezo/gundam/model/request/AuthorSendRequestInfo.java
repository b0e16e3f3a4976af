/*
 * Describes one post by an author: ids, text, watermark and top flags, a touch time and a list of
 * image entries. It implements Serializable directly rather than extending BaseRequestInfo, so it
 * has no toPrames and none of the device fields. Its accessors only copy values.
 */
package com.zalrezo.gundam.model.request;

import java.io.Serializable;
import java.util.List;

public class AuthorSendRequestInfo implements Serializable {
	private long AuthorID;

	private long AuthorShareGameID;

	private long TwitterID;

	private String TwitterContent;
	
	private int watermark;
	
	private long UserTouchTime;
	
	public long getUserTouchTime() {
		return UserTouchTime;
	}

	public void setUserTouchTime(long userTouchTime) {
		UserTouchTime = userTouchTime;
	}

	public int getWatermark() {
		return watermark;
	}

	public void setWatermark(int watermark) {
		this.watermark = watermark;
	}

	public long getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}

	private int IsTop;

	/**
	 * setImgList stores the list reference as given, so later changes to the caller's list show
	 * through getImgList; the field is null until set.
	 */
	private List<AuthorSendItemRequestInfo> ImgList;

	public long getAuthorID() {
		return AuthorID;
	}

	public void setAuthorID(long authorID) {
		AuthorID = authorID;
	}

	public long getAuthorShareGameID() {
		return AuthorShareGameID;
	}

	public void setAuthorShareGameID(long authorShareGameID) {
		AuthorShareGameID = authorShareGameID;
	}

	public String getTwitterContent() {
		return TwitterContent;
	}

	public void setTwitterContent(String twitterContent) {
		TwitterContent = twitterContent;
	}

	public int getIsTop() {
		return IsTop;
	}

	public void setIsTop(int isTop) {
		IsTop = isTop;
	}

	public List<AuthorSendItemRequestInfo> getImgList() {
		return ImgList;
	}

	public void setImgList(List<AuthorSendItemRequestInfo> imgList) {
		ImgList = imgList;
	}
}
