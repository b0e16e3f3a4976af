/*
 * Request payload for a user ID and user name that declares its own PageSize and CurrentPage
 * fields.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class YGJ3NoticeReqInfo extends BaseRequestInfo {
	public long UserId;
	public String UserName;
	public int PageSize;
	public int CurrentPage;
}
