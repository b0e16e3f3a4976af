/*
 * Paged request payload carrying a user ID and a DAU channel code documented as 0 to 3.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.PageRequestInfo;

public class ScriptDAUListRequestInfo extends PageRequestInfo{
    /**
     * 用户ID
     */
    public long UserID;
    /**
     * 渠道（0.默认 1.快捷启动 2.侧边开启 3.首页最近玩过的脚本）
     */
    public int DAUChannel;
}
