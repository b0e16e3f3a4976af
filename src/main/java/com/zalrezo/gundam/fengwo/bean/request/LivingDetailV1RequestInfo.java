/*
 * Request payload for a user and an OnlyID that declares its own PageSize and CurrentPage fields
 * instead of using a paged base class.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class LivingDetailV1RequestInfo extends BaseRequestInfo{
	public long UserID;
	public String OnlyID;
	public int PageSize;
	public int CurrentPage;
}
