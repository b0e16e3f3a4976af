/*
 * Order-detail request exposing the order ID, user ID, read time and order type as public fields
 * without accessors.
 */
package com.zalrezo.gundam.model.request;

/**
 * 订单详情请求对象
 */
public class YGJOrderDetailRequestInfo extends BaseMapRequestInfo {
	/** 订单ID */
	public long OrderID;
	/** 用户ID */
	public long UserId;
	/** 试用：不同 非试用：相同 */
	public String LastReadTime;
	public String OrderType;
}
