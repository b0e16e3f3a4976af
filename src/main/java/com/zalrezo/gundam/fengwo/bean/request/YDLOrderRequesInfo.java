/*
 * Map-based request payload carrying only a user ID and a user name.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class YDLOrderRequesInfo extends BaseMapRequestInfo {
	public long UserID;
	public String UserName;
}
