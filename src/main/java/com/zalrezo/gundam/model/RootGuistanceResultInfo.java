/*
 * Serializable record pairing a popup (id, title and boutique flag) with one app to offer: its id,
 * name, icon, package name, download path and a remark.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class RootGuistanceResultInfo implements Serializable {
	private long PopID;
	private String PopTitle;
	/**
	 * Its getter is isIfBoutique, the is-prefix form for a boolean property; the value is false
	 * until set.
	 */
	private boolean IfBoutique;

	/**
	 * The app fields start here; the long id is 0 until set, and the strings are null.
	 */
	private long AppID;
	private String AppName;
	private String AppIco;
	private String PackageName;
	private String DownLoadPath;
	private String Remark;

	public long getPopID() {
		return PopID;
	}

	public void setPopID(long popID) {
		PopID = popID;
	}

	public String getPopTitle() {
		return PopTitle;
	}

	public void setPopTitle(String popTitle) {
		PopTitle = popTitle;
	}

	public boolean isIfBoutique() {
		return IfBoutique;
	}

	public void setIfBoutique(boolean ifBoutique) {
		IfBoutique = ifBoutique;
	}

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

	public String getAppIco() {
		return AppIco;
	}

	public void setAppIco(String appIco) {
		AppIco = appIco;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}

	public String getDownLoadPath() {
		return DownLoadPath;
	}

	public void setDownLoadPath(String downLoadPath) {
		DownLoadPath = downLoadPath;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

}
