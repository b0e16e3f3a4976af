package com.zalrezo.gundam.fengwo.pxkj.bean.base;

/**
 * 接口返回的通用结构：code为1表示成功，data为具体数据（加密接口里先是密文字符串），
 * r和sign是服务端签名用的随机数和签名
 */
public class BaseResultWrapper<T> {
    public int code;
    public String msg;
    public int msgtype;
    public T data;
    public int r;
    public String sign;
}
