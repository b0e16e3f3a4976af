/*
 * Collects the web service endpoints used by the app. The request URLs end with a question mark,
 * so callers append the query string directly.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.constans;

public class HttpConstants {


    /**
     * Scheme prefix for every URL here except API_GETRUNPERM, which spells out HTTPS itself.
     */
    public static final String API_HTTP = "http://";
    /**
     * API的域名
     */
    public static final String API_BASE_URL = API_HTTP+"api.service.example";
    /**
     * 获取游戏列表
     */
    public static final String API_GAMELIST = API_BASE_URL + "/api/GameList?";
    /***
     * 运镖助手API域名
     */
    public static final String API_YDL_BASE_URL =  API_HTTP + "strat.portal.example/";
    /**
     * 获取最新游戏策略
     */
    public static final String API_YGJ_YDL_STRATEGY = API_YDL_BASE_URL + "fwapp/GameStrategy?";
    /***
     * 第二API域名
     */
    public static final String APP_SECOND_URL = API_BASE_URL + "/api/";
    /**
     * 获取游戏脚本列表
     */
    public static final String API_GAMESCRIPTS = APP_SECOND_URL + "GameScripts?";
    /***
     * 小飞猪心跳
     */
    public static final String API_TOOLHEARTBEAT = API_HTTP + "status.monitor.example/api/ToolHeartbeat?";
    /**
     * 验证是否可以运行脚本的接口
     */
    public static final String API_GETRUNPERM = "https://"+"api.service.example/api/GetRunPerm?";
}
