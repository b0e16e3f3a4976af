/*
 * Order-creation request that exposes its fields publicly with no accessors, so callers assign the
 * script, game, user and order details directly.
 */
package com.zalrezo.gundam.model.request;

/**
 * 云多令创建补时卡订单
 */
public class YDLCreateOrderRequestInfo extends BaseMapRequestInfo {
	public String OnlyID;
	public long ScriptID;
	public boolean IsPersistence;
	public String ScriptSettingInfo;
	public String LastReadTime;
	public long UserID;
	public String OrderType;
	public long GameID;
	public long GameChannelId;
}
