package com.zalrezo.gundam.tools.preparadata.bean;

/**
 * 分享应用的内容
 */
public class AppShareInfo {

    public String Title;

    public String Content;

    /**
     * 分享图标地址
     */
    public String Logo;

    /**
     * 分享链接
     */
    public String Url;
}
