package com.zalrezo.gundam.fengwo.appmarket.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

/**
 * 内购游戏详情请求
 */
public class AppMarketGameDetailRequestInfo extends BaseRequestInfo {

    // 游戏ID
    public int GameId;
}
