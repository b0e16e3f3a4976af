/*
 * Profile-update request carrying the user ID with a new nickname, bio and avatar image. Each
 * setter stores its value as given, and String fields that are never set stay null.
 */
package com.zalrezo.gundam.model.request;

public class UserUpdateInfo extends BaseRequestInfo {
	private static final long serialVersionUID = 1L;
	private long UserID;
	/**昵称*/
	private String NickName;
	/**用户简介*/
	private String UserInfo;
	/**用户头像*/
	private String Img;
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public String getUserInfo() {
		return UserInfo;
	}
	public void setUserInfo(String userInfo) {
		UserInfo = userInfo;
	}
	public String getImg() {
		return Img;
	}
	public void setImg(String img) {
		Img = img;
	}
	
}
