/*
 * Builds a script-run statistics upload from a TwitterInfo. The constructor copies the encryption
 * settings and script identity, takes the user ID from LoginManager, and picks which post ID to
 * report. StartOrStop and SID, which the constructor does not touch, stay 0 until their setters
 * are called.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TwitterInfo;

/** 脚本运行统计上传请求
 */

public class ScriptRunTJRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;
	/***是否加密 0446001 明文。0446002 加密。*/
	private int IsEncrypt;
	/***加密方式 算法KEY，数据协议约定。DES*/
	private String EncryptKey;
	private long UserID;
	/***运营平台话题ID*/
	private long TopicID; // ,脚本不传
	/***脚本版本号*/
	private String ScriptVersion; // ,脚本传
	/***脚本名称*/
	private String ScriptName; // ,脚本传
	/***脚本ID*/
	private long ScriptID; // ,脚本不传
	/***脚本唯一码*/
	private String OnlyID; // ,脚本传
	/***脚本作者用户ID*/
	private long ScriptAuthorID; // ,脚本不传
	/**1：启动。0：停止。*/
	private int StartOrStop; // ,脚本不传
	/**话题广场ID（话题标签）*/
	private long TwitterID;
	/**会员内容ID*/
	private long SID;

	/**
	 * info must be non-null because every step reads from it. The user ID comes from the logged-in
	 * session rather than from info, so it reflects whatever LoginManager returns at construction
	 * time.
	 */
	public ScriptRunTJRequestInfo(TwitterInfo info) {
		this.setIsEncrypt(info.getIsEncrypt());
		this.setEncryptKey(info.getEncryptKey());
		this.setUserID(LoginManager.getInstance().getUid());

		this.setTopicID(info.getTopicID());
		this.setScriptVersion(info.getScriptVersion());
		this.setScriptName(info.getScriptName());
		this.setScriptID(info.getScriptID());
		this.setOnlyID(info.getOnlyID());
		this.setScriptAuthorID(info.getScriptAuthorID());

		// The TranInfo ID is used only when IfReTrans is 1 and TranInfo exists. For example, with
		// IfReTrans 1, TranInfo's TwitterID 42 and info's own TwitterID 7, the request sends 42.
		// If IfReTrans is 1 but TranInfo is null, or IfReTrans is any other value, it sends 7.
		if (info.getIfReTrans() == 1 && info.getTranInfo() != null) {
			this.setTwitterID(info.getTranInfo().getTwitterID());
		} else {
			this.setTwitterID(info.getTwitterID());
		}
	}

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

	public long getTwitterID() {
		return TwitterID;
	}

	public void setTwitterID(long twitterID) {
		TwitterID = twitterID;
	}

	public long getScriptAuthorID() {
		return ScriptAuthorID;
	}

	public void setScriptAuthorID(long scriptAuthorID) {
		ScriptAuthorID = scriptAuthorID;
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

	public long getTopicID() {
		return TopicID;
	}

	public void setTopicID(long topicID) {
		TopicID = topicID;
	}

	public int getStartOrStop() {
		return StartOrStop;
	}

	public void setStartOrStop(int startOrStop) {
		StartOrStop = startOrStop;
	}

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}
	public long getSID() {
		return SID;
	}

	public void setSID(long sID) {
		SID = sID;
	}
}
