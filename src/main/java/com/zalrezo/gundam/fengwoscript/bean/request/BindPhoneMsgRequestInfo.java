/*
 * Request payload that carries a phone number on top of the shared request data.
 */
package com.zalrezo.gundam.fengwoscript.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfoData;

public class BindPhoneMsgRequestInfo extends BaseRequestInfoData {
    /**
     * 手机号码
     */
    public String Tel;
}
