/*
 * Request payload with a username and a password plus the device code and device model, all as
 * plain strings.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class UserNameRegRequestInfo extends BaseRequestInfo {

	public String Username;
	public String Password;
	public String DeviceCode;
	public String DeviceModel;
}
