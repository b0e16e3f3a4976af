package com.zalrezo.gundam.fengwo.bean;

/**
 * 底部导航默认项：未选中/选中图标和名称
 */
public class TabInfo {
    public int normalRes;
    public int pressRes;
    public String text;
}
