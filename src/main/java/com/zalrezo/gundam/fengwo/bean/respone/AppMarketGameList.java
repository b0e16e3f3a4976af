/*
 * Serializable app-market entry whose string fields cover display text, tags, download count,
 * package, file and version details, each reached through a plain getter and setter. When Gson
 * reads it, JSON keys are matched against the private field names, not the accessor names.
 * Renaming a field therefore changes which key fills it, unless a SerializedName annotation is
 * added.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppMarketGameList implements Serializable {
    /**
     * Every field is a String, including counts and versions; Gson stores numeric or boolean JSON
     * values here as their text.
     */
    private String SuperScriptTags;
    private String AppName;
    private String Id;
    private String AppIcon;
    private String GameID;
    private String AppTags;
    private String AppSlogan;
    private String OperatorTags;
    private String FeaturesTags;
    /** 市场老数据传入 字段为DownNum,新数据DownNumString*/
    @SerializedName(value ="DownNum", alternate = "DownNumString")
    private String DownNum;
    private String PackageName;
    private String FileUrl;
    private String InnerVersion;
    /** 是否是新加游戏*/
    private String isFirst = null;

    public String getSuperScriptTags() {
        return SuperScriptTags;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public void setSuperScriptTags(String superScriptTags) {
        SuperScriptTags = superScriptTags;
    }

    public String getAppTags() {
        return AppTags;
    }

    public void setAppTags(String appTags) {
        AppTags = appTags;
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAppSlogan() {
        return AppSlogan;
    }

    public void setAppSlogan(String appSlogan) {
        AppSlogan = appSlogan;
    }

    public String getOperatorTags() {
        return OperatorTags;
    }

    public void setOperatorTags(String operatorTags) {
        OperatorTags = operatorTags;
    }

    public String getFeaturesTags() {
        return FeaturesTags;
    }

    public void setFeaturesTags(String featuresTags) {
        FeaturesTags = featuresTags;
    }

    /**
     * Returns whichever of the two accepted keys filled the field, so callers cannot tell which
     * key the value came from.
     */
    public String getDownNum() {
        return DownNum;
    }

    public void setDownNum(String downNum) {
        DownNum = downNum;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getInnerVersion() {
        return InnerVersion;
    }

    public void setInnerVersion(String innerVersion) {
        InnerVersion = innerVersion;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }
}
