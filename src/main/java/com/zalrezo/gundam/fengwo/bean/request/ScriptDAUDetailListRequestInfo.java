/*
 * Unpaged counterpart of the DAU list request that sends the same user ID and DAU channel code,
 * plus a DateInfo string.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class ScriptDAUDetailListRequestInfo extends BaseRequestInfo{
    /**
     * 用户ID
     */
    public long UserID;
    /**
     * 渠道（0.默认 1.快捷启动 2.侧边开启 3.首页最近玩过的脚本）
     */
    public int DAUChannel;
    public String DateInfo;
}
