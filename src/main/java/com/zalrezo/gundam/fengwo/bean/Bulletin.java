package com.zalrezo.gundam.fengwo.bean;

/**
 * 云挂机全局公告：Id用来判断是否已显示过，内容是一个网页地址
 */
public class Bulletin {
    public String Id;
    public String BulletinTitle;
    public String BulletinUrl;
}
