package com.zalrezo.gundam.tools.umeng.bean;

/**
 * QQ unionid 接口返回：{"client_id":"","openid":"","unionid":""}
 */
public class QQUnionidInfo {

    public String client_id;

    public String openid;

    public String unionid;
}
