/*
 * Serializable record for one post in a topic list: author and release details, text, a script's
 * download path, icon, name, size and version, counters, five URL slots, id fields and encryption
 * flags. It is a pure data holder. Every private field has a matching getter and setter, and none
 * of them validates, converts or derives anything. Field names begin with capitals, and any
 * field-based mapping of a response must use those names.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class TopicListInfoResultInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long TwitterID;

	private long GameID;

	private String NickName;

	private String ReleaseDate;

	private String Content;

	private String DownPath;

	private String ICO;

	private String Name;

	private String Size;

	private String Remark;

	/**
	 * PraiseNum, CNum, IfLike and Favorite are ints stored as given; nothing here turns IfLike or
	 * Favorite into a boolean.
	 */
	private int PraiseNum;

	private int CNum;

	private int IfLike;

	private int Favorite;

	/**
	 * 是否是VIP权限，0为非特权，1为一级特权，值越大权限级别越高
	 */
	private int STType;

	private int Type;

	/**
	 * Url1 to Url5 are five independent slots rather than a list, so callers must check each one
	 * for null themselves.
	 */
	private String Url1;

	private String Url2;

	private String Url3;

	private String Url4;

	private String Url5;

	private String ScriptVersion;

	/**
	 * OnlyID is a String, while the other ids in this class are longs.
	 */
	private String OnlyID;

	/**
	 * ScriptAuthorID and AuthorID are separate longs, and nothing here keeps them in step.
	 */
	private long ScriptAuthorID;

	/**
	 * TopicInfo stores the same kind of id in its own TopicID field.
	 */
	private long TopicID;

	private String PackName;

	private long ScriptID;

	private long AuthorID;

	/**
	 * Same name and type as the field in ShareItemInfo, so the value can be passed straight into a
	 * share.
	 */
	private long AuthorShareGameID;

	/**
	 * Starts with a lowercase letter, unlike the other fields, which matters to any name-based
	 * mapping.
	 */
	private int ifRedPacket;

	private long AppStoreId;
	
	/**
	 * Its getter is isToolVip, not getToolVip.
	 */
	private boolean ToolVip;
	
	/**
	 * IsEncrypt is an int flag and EncryptKey a String; this class only stores them and never
	 * applies the key.
	 */
	private int IsEncrypt;
	
	private String EncryptKey;
	
	public String getEncryptKey() {
		return EncryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		EncryptKey = encryptKey;
	}

	public int getIsEncrypt() {
		return IsEncrypt;
	}

	public void setIsEncrypt(int isEncrypt) {
		IsEncrypt = isEncrypt;
	}

	public long getGameID() {
		return GameID;
	}

	public void setGameID(long gameID) {
		GameID = gameID;
	}

	public long getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getReleaseDate() {
		return ReleaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		ReleaseDate = releaseDate;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getDownPath() {
		return DownPath;
	}

	public void setDownPath(String downPath) {
		DownPath = downPath;
	}

	public String getICO() {
		return ICO;
	}

	public void setICO(String iCO) {
		ICO = iCO;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getPraiseNum() {
		return PraiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		PraiseNum = praiseNum;
	}

	public int getCNum() {
		return CNum;
	}

	public void setCNum(int cNum) {
		CNum = cNum;
	}

	public int getIfLike() {
		return IfLike;
	}

	public void setIfLike(int ifLike) {
		IfLike = ifLike;
	}

	public int getFavorite() {
		return Favorite;
	}

	public void setFavorite(int favorite) {
		Favorite = favorite;
	}

	public String getSize() {
		return Size;
	}

	public void setSize(String size) {
		Size = size;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getUrl1() {
		return Url1;
	}

	public void setUrl1(String url1) {
		Url1 = url1;
	}

	public String getUrl2() {
		return Url2;
	}

	public void setUrl2(String url2) {
		Url2 = url2;
	}

	public String getUrl3() {
		return Url3;
	}

	public void setUrl3(String url3) {
		Url3 = url3;
	}

	public String getUrl4() {
		return Url4;
	}

	public void setUrl4(String url4) {
		Url4 = url4;
	}

	public String getUrl5() {
		return Url5;
	}

	public void setUrl5(String url5) {
		Url5 = url5;
	}

	public String getScriptVersion() {
		return ScriptVersion;
	}

	public void setScriptVersion(String scriptVersion) {
		ScriptVersion = scriptVersion;
	}

	public String getOnlyID() {
		return OnlyID;
	}

	public void setOnlyID(String onlyID) {
		OnlyID = onlyID;
	}

	public long getScriptAuthorID() {
		return ScriptAuthorID;
	}

	public void setScriptAuthorID(long scriptAuthorID) {
		ScriptAuthorID = scriptAuthorID;
	}

	public long getTopicID() {
		return TopicID;
	}

	public void setTopicID(long topicID) {
		TopicID = topicID;
	}

	public int getSTType() {
		return STType;
	}

	public void setSTType(int sTType) {
		STType = sTType;
	}

	public String getPackName() {
		return PackName;
	}

	public void setPackName(String packName) {
		PackName = packName;
	}

	public long getScriptID() {
		return ScriptID;
	}

	public void setScriptID(long scriptID) {
		ScriptID = scriptID;
	}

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

	public int getIfRedPacket() {
		return ifRedPacket;
	}

	public void setIfRedPacket(int ifRedPacket) {
		this.ifRedPacket = ifRedPacket;
	}

	public long getAppStoreId() {
		return AppStoreId;
	}

	public void setAppStoreId(long appStoreId) {
		AppStoreId = appStoreId;
	}

	public boolean isToolVip() {
		return ToolVip;
	}

	public void setToolVip(boolean toolVip) {
		ToolVip = toolVip;
	}

}
