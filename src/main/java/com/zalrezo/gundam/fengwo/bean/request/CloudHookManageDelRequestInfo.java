/*
 * Map-based request payload that names a game, a user, an order type and an order ID, all held as
 * strings.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class CloudHookManageDelRequestInfo extends BaseMapRequestInfo {
	public String GameID;
	public String UserID;
	public String OrderType;
	public String OrderID;
}
