/*
 * Holds one item of a game result list: ids, name, size text, share and release flags, icon and
 * download paths, a post id and a package name. It is a plain Serializable bean. Each getter and
 * setter only reads or writes its own field, and there are no checks or derived values.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class WriterCanSendGameListRestltItemInfo implements Serializable{

	/*作者分享游戏id*/
	private long AuthorShareGameID;
	
	/*游戏id*/
	private long GameID;
	
	/*游戏名字*/
	private String GameName;
	
	/*游戏大小*/
	private String GameSize;
	
	/*是否分享*/
	private int Share;
	
	/*图标地址*/
	private String ICOPath;
	
	/*下载地址*/
	private String DownPath;
	
	/*是否发版*/
	private long IfRelease;
	
	private long twitterId;

	private String PackageName;
	
	public String getGameName() {
		return GameName;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}

	public String getICOPath() {
		return ICOPath;
	}

	public void setICOPath(String iCOPath) {
		ICOPath = iCOPath;
	}

	public String getDownPath() {
		return DownPath;
	}

	public void setDownPath(String downPath) {
		DownPath = downPath;
	}

	/**
	 * The size is kept as whatever text was set; nothing here parses it or attaches a unit, so
	 * comparing sizes needs the caller to convert first.
	 */
	public String getGameSize() {
		return GameSize;
	}

	public void setGameSize(String gameSize) {
		GameSize = gameSize;
	}

	public long getGameID() {
		return GameID;
	}

	public void setGameID(long gameID) {
		GameID = gameID;
	}

	public long getAuthorShareGameID() {
		return AuthorShareGameID;
	}

	public void setAuthorShareGameID(long authorShareGameID) {
		AuthorShareGameID = authorShareGameID;
	}

	public int getShare() {
		return Share;
	}

	public void setShare(int share) {
		Share = share;
	}

	/**
	 * If setIfRelease or setShare is never called, the value reads as 0, the primitive default,
	 * which looks the same as an explicit 0.
	 */
	public long getIfRelease() {
		return IfRelease;
	}

	public void setIfRelease(long ifRelease) {
		IfRelease = ifRelease;
	}

	public long getTwitterId() {
		return twitterId;
	}

	public void setTwitterId(long twitterId) {
		this.twitterId = twitterId;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}
	
}
