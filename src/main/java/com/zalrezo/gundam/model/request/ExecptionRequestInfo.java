/*
 * Adds app version, system version and phone model to the base fields. They go out as appversion,
 * sysversion and teltype, and as the text null if no setter was called.
 */
package com.zalrezo.gundam.model.request;

/**  
 * @Function: 请求异常体传Model
 */
public class ExecptionRequestInfo extends BaseRequestInfo {
	private static final long serialVersionUID = 1L;
	/**
	 * 程序版本
	 */
	private String AppVersion;
	/**
	 * 手机系统版本 
	 */
	private String SysVersion;
	/**
	 * 手机型号
	 */
	private String TelType;
	public String getAppVersion() {
		return AppVersion;
	}
	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}
	public String getSysVersion() {
		return SysVersion;
	}
	public void setSysVersion(String sysVersion) {
		SysVersion = sysVersion;
	}
	public String getTelType() {
		return TelType;
	}
	public void setTelType(String telType) {
		TelType = telType;
	}
}
