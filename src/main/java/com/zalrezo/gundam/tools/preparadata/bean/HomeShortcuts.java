package com.zalrezo.gundam.tools.preparadata.bean;

/**
 * 底部导航标签配置
 */
public class HomeShortcuts {

    /**
     * 标签名称
     */
    public String Name;

    /**
     * 目标类型：6 首页，7 VIP专享
     */
    public int TargetType;

    /**
     * 大图标：未选中 / 选中
     */
    public String Icon;
    public String Icon1;

    /**
     * 小图标：未选中 / 选中（有小图标时优先使用）
     */
    public String minIco;
    public String minIco1;
}
