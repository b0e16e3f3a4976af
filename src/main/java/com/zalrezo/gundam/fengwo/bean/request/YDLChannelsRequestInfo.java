/*
 * Map-based request payload naming a user, a game and a script by long ID, plus a string OnlyID.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class YDLChannelsRequestInfo extends BaseMapRequestInfo {

	public long UserID;
	public long GameId;
	public long ScriptID;
	public String OnlyID;
}
