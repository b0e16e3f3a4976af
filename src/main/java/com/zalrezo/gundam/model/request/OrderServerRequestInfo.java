/*
 * Service-order query request that reuses FLOpenServiceOrderInfo's fields and adds the user's
 * phone number.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.fengwo.bean.request.FLOpenServiceOrderInfo;

/**
 * 设置自定义查询工单信息请求对象
 */
public class OrderServerRequestInfo extends FLOpenServiceOrderInfo {

	public String UserPhone;
}
