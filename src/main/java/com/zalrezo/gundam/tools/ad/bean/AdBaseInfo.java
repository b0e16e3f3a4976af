package com.zalrezo.gundam.tools.ad.bean;

import java.io.Serializable;

/**
 * 广告点击基础信息：新广告按 Command/CommandArgs 跳转，旧广告按 url、STID、TopicID、IfBrower 跳转
 */
public class AdBaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 跳转命令，见 Constants.AD_CLICK_*
     */
    public String Command;

    /**
     * 命令参数（网址、包名、游戏ID、专题ID等）
     */
    public String CommandArgs;

    /**
     * 标题
     */
    public String Title;

    /**
     * 来源（统计用）
     */
    public String From;

    /**
     * 广告链接
     */
    public String url;

    /**
     * 广告对象类型
     */
    public int AdObject;

    /**
     * 专题ID，大于0时打开专题页
     */
    public long STID;

    /**
     * 话题ID，大于0时打开话题页
     */
    public long TopicID;

    /**
     * 1：用外部浏览器打开链接
     */
    public int IfBrower;
}
