package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA: the platforms a share
 * or a sign-in goes to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
