package com.zalrezo.gundam.tools.umeng.bean;

/**
 * 微信登录得到的用户信息
 */
public class WXUserInfo {

    public String openid;

    public String unionid;

    public String nickname;

    public String headimgurl;

    @Override
    public String toString() {
        return "WXUserInfo{openid=" + openid + ", unionid=" + unionid + ", nickname=" + nickname
                + ", headimgurl=" + headimgurl + "}";
    }
}
