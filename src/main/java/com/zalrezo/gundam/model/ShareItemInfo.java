/*
 * Carries the content of one share: who shares, post and script ids, text, an icon and two URL
 * fields. Callers build it through one of three argument constructors, or the empty one plus
 * setters, and nothing here checks or combines the values.
 */
package com.zalrezo.gundam.model;

/**
 * 分享的内容
 * 
 */
public class ShareItemInfo {

	private long userId;

	private String shareName;

	private long TwitterID;

	private String contentStr;

	private long ScriptID;

	private String ScriptName;

	private String ScriptIco;

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Declared after the url accessors, but all three argument constructors set it.
	 */
	private long AuthorShareGameID;

	/**
	 * Only the five-argument constructor and setShareUrl fill this.
	 */
	private String shareUrl;

	public ShareItemInfo() {

	}


	/**
	 * Sets every field except url and shareUrl, which stay null until their setters run.
	 */
	public ShareItemInfo(long userId, String shareName, long twitterID,
						 String contentStr, long scriptID, String scriptName, String scriptIco,
						 long authorShareGameID) {
		super();
		this.userId = userId;
		this.shareName = shareName;
		TwitterID = twitterID;
		this.contentStr = contentStr;
		ScriptID = scriptID;
		ScriptName = scriptName;
		ScriptIco = scriptIco;
		AuthorShareGameID = authorShareGameID;
	}

	/**
	 * Same as the eight-argument form but also takes url, while shareUrl still stays null.
	 */
	public ShareItemInfo(long userId, String shareName, long twitterID,
						 String contentStr, long scriptID, String scriptName, String scriptIco,
						 String url, long authorShareGameID) {
		super();
		this.userId = userId;
		this.shareName = shareName;
		TwitterID = twitterID;
		this.contentStr = contentStr;
		ScriptID = scriptID;
		ScriptName = scriptName;
		ScriptIco = scriptIco;
		this.url = url;
		AuthorShareGameID = authorShareGameID;
	}

	/**
	 * Link-style share: the ico argument goes into url, not ScriptIco, so getUrl returns the icon
	 * here while getShareUrl returns the link. userId, TwitterID and ScriptID stay 0, and
	 * ScriptName and ScriptIco stay null.
	 */
	public ShareItemInfo(String shareUrl, String shareContent,String ico, String shardName, long authorShareGameID) {
		this.shareName = shardName;
		this.contentStr = shareContent;
		this.url = ico;
		this.shareUrl = shareUrl;
		this.AuthorShareGameID = authorShareGameID;
	}


	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getShareName() {
		return shareName;
	}

	public void setShareName(String shareName) {
		this.shareName = shareName;
	}

	public long getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}

	public String getContentStr() {
		return contentStr;
	}

	public void setContentStr(String contentStr) {
		this.contentStr = contentStr;
	}

	public long getScriptID() {
		return ScriptID;
	}

	public void setScriptID(long scriptID) {
		ScriptID = scriptID;
	}

	public String getScriptName() {
		return ScriptName;
	}

	public void setScriptName(String scriptName) {
		ScriptName = scriptName;
	}

	public String getScriptIco() {
		return ScriptIco;
	}

	public void setScriptIco(String scriptIco) {
		ScriptIco = scriptIco;
	}

	public long getAuthorShareGameID() {
		return AuthorShareGameID;
	}

	public void setAuthorShareGameID(long authorShareGameID) {
		AuthorShareGameID = authorShareGameID;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
