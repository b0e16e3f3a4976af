/*
 * Holds one channel of a game: its channel id, package name and channel name.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

/**
 * 说明：游戏的渠道列表
 */

public class YDLChannelsInfo {

    /**
     * 游戏渠道ID
     */
    public long GameChannelId;
    /**
     * 游戏渠道包名
     */
    public String PackageName;

    /**
     * 渠道的名字
     */
    public String ChannelName;


    /**
     * A nested request that sends a game id, a user id and a phone number as longs, plus the
     * inherited base request fields.
     */
    public static class OrderGameRequestInfo extends BaseRequestInfo {

        /**
         * 游戏ID
         */
        public long GameId;
        /**
         * 用户ID
         */
        public long UserId;
        /**
         * 用户手机号
         */
        public long UserPhone;

    }
}
