/*
 * Order-detail request that inherits the fields of YGJOrderDetailRequestInfo and declares its own
 * OrderType field.
 */
package com.zalrezo.gundam.model.request;

/**
 * 云多令订单详情请求对象
 */
public class YDLOrderDetailRequestInfo extends YGJOrderDetailRequestInfo {
	public String OrderType;
}
