/*
 * Feedback fields sent with the device codes and model of BaseLoginRequestInfo; UserId goes out as
 * userid.
 */
package com.zalrezo.gundam.model.request;

/**
 * @Description: 脚本游戏中反馈所传递的参数
 */
public class GameFeedBackInfo extends BaseLoginRequestInfo {
    /**用户id*/
    public long UserId;
    /**留下的联系方式*/
    public String UserPhone;
    /**反馈的内容*/
    public String Content;
    /**当前的游戏名称*/
    public String GameName;
    public String SysVersion;
}
