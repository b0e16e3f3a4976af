/*
 * Paged request payload identifying a user, a game, a device code and a batch; only the user ID is
 * numeric.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.PageRequestInfo;

public class GameVoucherRequestInfo extends PageRequestInfo {
	public String UserName;
	public long UserID;
	public String GameId;
	public String DeviceCode;
	public String BatchId;
}
