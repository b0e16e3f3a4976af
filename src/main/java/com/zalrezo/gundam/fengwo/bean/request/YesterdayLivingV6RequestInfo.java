/*
 * Request payload with a user ID and its own PageSize and CurrentPage fields.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class YesterdayLivingV6RequestInfo extends BaseRequestInfo {

	public long UserID;
	public int PageSize;
	public int CurrentPage;
}
