/*
 * Payload for uploading a script's run log, with engine config, script version, channel, order id,
 * install flag and a path string.
 */
package com.zalrezo.gundam.fengwo.bean;

/**
 * 阴阳师上报日志
 */
public class OnmyojiLogInfo {
    public String path;
    /**
     * 运行日志
     */
    public String runLog;
    /**
     * 引擎配置
     */
    public String clientconfig;
    /**
     * 脚本版本
     */
    public String version;
    /**
     * 渠道
     */
    public String channel;
    /**
     * 订单号
     */
    public String orderId;
    /**
     * true为安装 false为非安装
     */
    public String isInstall;
}
