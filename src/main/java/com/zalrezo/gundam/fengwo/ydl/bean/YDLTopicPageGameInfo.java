/*
 * Holds one game of a topic page: its icon, id, name and description, script counts per type and
 * support flags.
 */
package com.zalrezo.gundam.fengwo.ydl.bean;

/**
 * 云点精灵 专题页面 游戏信息实体类
 */
public class YDLTopicPageGameInfo {
    public String GameIco;
    public String GameId;
    public String GameName;
    public String TopicDesc;
    public int XBYScriptNum;
    public int YGJScriptNum;
    public int SportYGJ;//云挂机标记
    public int SportXBY;//心宝鱼标记
}
