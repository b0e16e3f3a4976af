/*
 * User-center request carrying user, topic and game IDs plus a type code. Its two constructors
 * differ only in whether UserID is filled.
 */
package com.zalrezo.gundam.model.request;

/**
 * 用户中心接口请求对象
 */
public class UserCentreRequestInfo extends BaseRequestInfo {

	private long UserID;//用户ID
	private long STID;//话题ID
	private long GameID;//游戏ID
	private int Type;//类型 用于个人中调用会员申购使用 2-连栽会员；3-挂机会员

	/**
	 * Leaves every field at 0, so UserID must be set afterwards if the request needs it.
	 */
	public UserCentreRequestInfo() {

	}

	public UserCentreRequestInfo(long userID) {
		UserID = userID;
	}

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

	public long getGameID() {
		return GameID;
	}

	public void setGameID(long gameID) {
		GameID = gameID;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

}
