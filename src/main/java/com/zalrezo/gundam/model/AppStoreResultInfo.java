/*
 * Serializable record for one app entry: identity and package fields, download path, display
 * strings, a boutique flag with its title, and a nested list of AppStoreResultItemInfo. Each
 * accessor returns or replaces its field directly, with no validation.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

public class AppStoreResultInfo implements Serializable {
	private long AppID;
	private String AppName;
	private String AppICO;
	/**
	 * Size, version, type and update time are all kept as strings, so any numeric or date handling
	 * is left to the caller.
	 */
	private String AppSize;
	private String PackageName;
	private String AppVersion;
	private String DownLoadPath;
	private String AppType;
	private int AppLevel;
	private String AppUpdateTime;
	
	private String Remark;
	/**
	 * IfBoutique and BoutiqueTitle are separate fields; nothing here ties the title to the flag.
	 */
	private boolean IfBoutique;
	private String BoutiqueTitle;
	private List<AppStoreResultItemInfo> ResList;
	// 游戏闪频格言
	private String Slogan;

	public long getAppID() {
		return AppID;
	}

	public void setAppID(long appID) {
		AppID = appID;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	/**
	 * The getter and setter are spelled AppIco, but they read and write the AppICO field.
	 */
	public String getAppIco() {
		return AppICO;
	}

	public void setAppIco(String appIco) {
		AppICO = appIco;
	}

	public String getAppSize() {
		return AppSize;
	}

	public void setAppSize(String appSize) {
		AppSize = appSize;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}

	public String getAppVersion() {
		return AppVersion;
	}

	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}

	public String getDownLoadPath() {
		return DownLoadPath;
	}

	public void setDownLoadPath(String downLoadPath) {
		DownLoadPath = downLoadPath;
	}

	public String getAppType() {
		return AppType;
	}

	public void setAppType(String appType) {
		AppType = appType;
	}

	public int getAppLevel() {
		return AppLevel;
	}

	public void setAppLevel(int appLevel) {
		AppLevel = appLevel;
	}

	public String getAppUpdateTime() {
		return AppUpdateTime;
	}

	public void setAppUpdateTime(String appUpdateTime) {
		AppUpdateTime = appUpdateTime;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	/**
	 * The boolean getter takes the is-prefix form, which gives the name isIfBoutique.
	 */
	public boolean isIfBoutique() {
		return IfBoutique;
	}

	public void setIfBoutique(boolean ifBoutique) {
		IfBoutique = ifBoutique;
	}

	public String getBoutiqueTitle() {
		return BoutiqueTitle;
	}

	public void setBoutiqueTitle(String boutiqueTitle) {
		BoutiqueTitle = boutiqueTitle;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it affect this object.
	 */
	public List<AppStoreResultItemInfo> getResList() {
		return ResList;
	}

	public void setResList(List<AppStoreResultItemInfo> resList) {
		ResList = resList;
	}

	public String getSlogan() {
		return Slogan;
	}

	public void setSlogan(String slogan) {
		Slogan = slogan;
	}
}
