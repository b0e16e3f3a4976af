package com.zalrezo.gundam.model.request;

/**
 * 云多令挂机日志
 */
public class YDLHookLogRequestInfo extends BaseMapRequestInfo {

	/***订单ID*/
	public long OrderID;
	/***用户ID*/
	public long UserID;
}
