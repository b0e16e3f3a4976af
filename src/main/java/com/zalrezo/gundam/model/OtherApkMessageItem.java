/*
 * Serializable record of one app's launch data: its name, a launch count, a launch time and a
 * last-update time, with both times kept as strings.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class OtherApkMessageItem implements Serializable {
	private String AppName;
	/**
	 * An int count that is 0 until set.
	 */
	private int StartNum;
	private String StartTM;
	private String LastUpdateTime;
	public String getAppName() {
		return AppName;
	}
	public void setAppName(String appName) {
		AppName = appName;
	}
	public int getStartNum() {
		return StartNum;
	}
	public void setStartNum(int startNum) {
		StartNum = startNum;
	}
	public String getStartTM() {
		return StartTM;
	}
	public void setStartTM(String startTM) {
		StartTM = startTM;
	}
	public String getLastUpdateTime() {
		return LastUpdateTime;
	}
	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
 

}
