/*
 * Carries the game, the author, the downloading user and a type code. Because it extends
 * BaseRequestInfo, toPrames sends them as gameid, authorid, downuserid and datatype next to the
 * inherited device fields.
 */
package com.zalrezo.gundam.model.request;

public class AuthorGameDownRequestInfo extends BaseRequestInfo{
	private long GameID; //INT 游戏ID 
	private long AuthorID; //INT 大神热门玩id 
	private long DownUserID;//INT 用户ID 
	private int DataType; //INT  
	public long getGameID() {
		return GameID;
	}
	public void setGameID(long gameID) {
		GameID = gameID;
	}
	public long getAuthorID() {
		return AuthorID;
	}
	public void setAuthorID(long authorID) {
		AuthorID = authorID;
	}
	public long getDownUserID() {
		return DownUserID;
	}
	public void setDownUserID(long downUserID) {
		DownUserID = downUserID;
	}
	public int getDataType() {
		return DataType;
	}
	public void setDataType(int dataType) {
		DataType = dataType;
	}
}
