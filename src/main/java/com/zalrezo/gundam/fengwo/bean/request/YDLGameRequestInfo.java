/*
 * Map-based request payload with a user ID, a user name and a LastReadTime string.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class YDLGameRequestInfo extends BaseMapRequestInfo {
	public long UserID;
	public String UserName;
	public String LastReadTime;
}
