package com.zalrezo.gundam.vip.bean;

/**
 * 预约的游戏上架通知(消息 Content 字段的 JSON): 游戏和它的下载信息
 */
public class UserOrderGameNotificationInfo {

    public String GameID;

    public String APPName;

    public String PackageName;

    public String IconUrl;

    public String DownUrl;
}
