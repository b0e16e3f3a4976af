/*
 * Gson fills this class for one game server opening entry: app details, download count, game id,
 * opening time and state, tags, file URL and service region.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.google.gson.annotations.SerializedName;

public class TodayServerInfo {

    public String AppIcon;
    public String AppName;
    public String AppSlogan;
    public String AppTags;
    /**
     * The count is accepted under either JSON key, DownNum or DownNumString, and both land in this
     * string.
     */
    @SerializedName(value = "DownNum", alternate = "DownNumString")
    public String DownNum;
    public int Id;

    @SerializedName(value = "GameId", alternate = "GameID")
    public int GameId;
    public String OpenServiceTime;
    public int OpenServiceState;
    public int UserYY;
    public String InnerVersion;
    public String FeaturesTags;
    public String OperatorTags;
    public String SuperScriptTags;
    public String FileUrl;
    public String PackageName;
    public String ServiceArea;
    public String From;

}
