/*
 * Request object extending BaseMapRequestInfo that adds user, script and order ids as longs.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class RecordScriptInfo extends BaseMapRequestInfo {
    /**
     * 用户Id
     */
    public long UserID;
    /**
     * 脚本Id
     */
    public long ScriptID;
    /**
     * 订单Id
     */
    public long OrderID;
}
