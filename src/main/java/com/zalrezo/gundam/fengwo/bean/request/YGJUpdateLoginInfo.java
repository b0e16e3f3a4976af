/*
 * Request payload that ties an order, a script and a game to a login type, channel, name and
 * password, plus a script settings string and an int IsUpdateScript flag.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfoData;

public class YGJUpdateLoginInfo extends BaseRequestInfoData {
	public long OrderID;
	public String OnlyID;
	public String LoginType;
	public long ScriptID;
	public long GameID;
	public String LoginChannel;
	public int IsUpdateScript;
	public String LoginName;
	public String LoginPwd;
	public String ScriptSettingInfo;

}
