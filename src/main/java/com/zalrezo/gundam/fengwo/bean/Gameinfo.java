/*
 * Plain getter and setter holder for one collected game entry: record id, game id, STId, app name,
 * icon and a pin flag, all kept as strings.
 */
package com.zalrezo.gundam.fengwo.bean;

/**
 * 后台添加收藏
 */
public class Gameinfo {
    public String getSTId() {
        return STId;
    }

    public void setSTId(String STId) {
        this.STId = STId;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppIcon() {
        return AppIcon;
    }

    public void setAppIcon(String appIcon) {
        AppIcon = appIcon;
    }

    /**
     * ifTop is text rather than a boolean, so callers compare it as a string.
     */
    public String getIfTop() {
        return ifTop;
    }

    public void setIfTop(String ifTop) {
        this.ifTop = ifTop;
    }

    /**
     * STId : 0
     * Id : 1
     * GameID : 1
     * ifTop : "0 不置顶 1 置顶"
     * AppName : "电子魔兽Ⅱ"
     */

    private String STId;
    /**
     * All identifiers are strings even where the sample values are numeric, so comparisons need
     * equals rather than ==.
     */
    private String Id;
    private String GameID;
    private String ifTop;
    private String AppName;
    private String AppIcon;

}
