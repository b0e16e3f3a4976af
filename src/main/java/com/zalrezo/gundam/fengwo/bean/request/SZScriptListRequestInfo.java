/*
 * Map-based request payload naming a user, a game and a string HookType.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class SZScriptListRequestInfo extends BaseMapRequestInfo {
	public long UserId;
	public long GameId;
	public String HookType;
}
