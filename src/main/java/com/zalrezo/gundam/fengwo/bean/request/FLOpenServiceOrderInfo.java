/*
 * User request payload that adds a single long OSID to BaseUserRequestInfo.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseUserRequestInfo;

/**
 * 分流开通订单请求类
 */
public class FLOpenServiceOrderInfo extends BaseUserRequestInfo {

	public long OSID;

}
