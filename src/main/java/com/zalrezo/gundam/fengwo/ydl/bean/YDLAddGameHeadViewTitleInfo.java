/*
 * Holds a header title name and whether it is clicked.
 */
package com.zalrezo.gundam.fengwo.ydl.bean;

/**
 * 云点精灵添加心脚本添加游戏头部 类型实体
 */
public class YDLAddGameHeadViewTitleInfo {

    public String mName;
    public boolean isClick;//是否点击状态
}
