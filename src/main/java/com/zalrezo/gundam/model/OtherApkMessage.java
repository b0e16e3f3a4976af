/*
 * Serializable pair of OtherApkMessageItem lists, one for an app list and one for recently run
 * apps; both start null, and the setters store the given list itself rather than a copy.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

public class OtherApkMessage implements Serializable {
	private List<OtherApkMessageItem> AppList;
	private List<OtherApkMessageItem> RecentRun;
	public List<OtherApkMessageItem> getAppList() {
		return AppList;
	}
	public void setAppList(List<OtherApkMessageItem> appList) {
		AppList = appList;
	}
	public List<OtherApkMessageItem> getRecentRun() {
		return RecentRun;
	}
	public void setRecentRun(List<OtherApkMessageItem> recentRun) {
		RecentRun = recentRun;
	}
 
}
