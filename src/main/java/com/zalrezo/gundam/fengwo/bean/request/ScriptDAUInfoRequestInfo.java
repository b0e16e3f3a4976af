/*
 * Request payload that carries only a user ID on top of BaseRequestInfo.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class ScriptDAUInfoRequestInfo extends BaseRequestInfo{
    /**
     * 用户ID
     */
    public long UserID;
}
