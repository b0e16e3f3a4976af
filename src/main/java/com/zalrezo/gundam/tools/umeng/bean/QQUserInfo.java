package com.zalrezo.gundam.tools.umeng.bean;

/**
 * QQ登录得到的用户信息
 */
public class QQUserInfo {

    public String openid;

    public String access_token;

    public String nickname;

    /**
     * 100x100 头像
     */
    public String figureurl_2;

    /**
     * 通过 access_token 另行获取
     */
    public String unionid;

    public String client_id;

    @Override
    public String toString() {
        return "QQUserInfo{openid=" + openid + ", nickname=" + nickname + ", figureurl_2=" + figureurl_2
                + ", unionid=" + unionid + ", client_id=" + client_id + "}";
    }
}
