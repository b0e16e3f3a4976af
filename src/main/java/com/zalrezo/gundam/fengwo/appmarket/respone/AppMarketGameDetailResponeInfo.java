/*
 * Game detail read from a JSON response, with field names matching the keys. ResUrlList holds
 * ResUr entries, each a resource URL with an integer ResType.
 */
package com.zalrezo.gundam.fengwo.appmarket.respone;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 内购游戏详情返回
 */
public class AppMarketGameDetailResponeInfo {
    public int Id;
    public String AppName;
    /**
     * Gson fills DownNum from either the "DownNum" or the "DownNumString" key; if both appear, the
     * value read last wins.
     */
    @SerializedName(value = "DownNum", alternate = "DownNumString")
    public String DownNum;
    public String FeaturesTags;
    public String FileSize;
    public String OfficialVersion;
    public String InnerVersion;
    public String AppIcon;
    public String AppBrief;
    public String CategoryName;
    public String FileUrl;
    public List<ResUr> ResUrlList;
    public String DateStr;
    public String CreateTime;
    public int Direction;
    public String AdaptFirmware;
    public String GameLang;
    public String PackageName;
    public String GameFeatures;
    public String SuperScriptTags;
    public String OperatorTags;
    public String AppTags;
    public String NewServiceInfo;
    public String RechargeRebate;
    public static class ResUr{
        public String ResUrl;
        public int ResType;
    }
}
