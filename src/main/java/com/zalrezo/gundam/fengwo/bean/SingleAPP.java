/*
 * Getter and setter bean for one app in a ranking list. It covers ids, name, icon, tags, images,
 * slogan, launch command and arguments, download count, package name, file URL and inner version.
 * Id and STId are ints. Every other field is a string, including numeric-looking ones such as
 * DownNum and InnerVersion, so callers parse them before doing arithmetic or ordering.
 */
package com.zalrezo.gundam.fengwo.bean;

/**
 * 下载榜/RPG榜
 */
public class SingleAPP {

    /**
     * Id : 1
     * STId : 6
     * AppTags : AppTags_1
     * GameID : 1_1
     * AppName : app_1
     * AppIcon : AppIcon_1
     * OperatorTags : OperatorTags_1
     * GameImg : GameImg_1
     * AppSlogan : AppSlogan_1
     * FeaturesTags : FeaturesTags_1
     * ExecCommand : ExecCommand_1
     * ExecArgs : ExecArgs_1
     * DownNum : 2「下载次数」
     * PackageName : com.hykj.simulator
     * InnerVersion : 2
     */

    /**
     * STId : 0
     * Id : 1
     * AppTags : ""
     * GameID : "1"
     * AppName : "棋魂对战平台"
     * OperatorTags : ""
     * GameImg : ""
     * AppSlogan : ""
     * FeaturesTags : ""
     * ExecCommand : 2
     * ExecArgs : "0"
     * DownNum : "2948435"
     * PackageName : "com.bnb.boardgame"
     * InnerVersion : "10"
     */
    private int Id;
    /**
     * STId is an int here while Gameinfo keeps its STId as a String, so values moved between the
     * two need conversion.
     */
    private int STId;
    private String AppTags;
    private String GameID;
    private String AppName;
    private String AppIcon;
    private String OperatorTags;
    private String GameImg;
    private String AppSlogan;
    private String FeaturesTags;
    /**
     * One sample shows ExecCommand as a bare number and ExecArgs as a quoted string, but both are
     * stored as strings.
     */
    private String ExecCommand;
    private String ExecArgs;
    /**
     * Held as text such as "2948435". Compared as strings, "9" sorts after "2948435", so parse
     * with Long.parseLong before ranking by downloads.
     */
    private String DownNum;
    private String PackageName;
    private String FileUrl;
    /**
     * Also text: "10" compares less than "9" as a string, so parse it to an int before comparing
     * versions.
     */
    private String InnerVersion;

    public int getId() {
        return Id;
    }

    /**
     * Setters assign directly without checks, so null or empty values are stored exactly as given.
     */
    public void setId(int id) {
        Id = id;
    }

    public int getSTId() {
        return STId;
    }

    public void setSTId(int STId) {
        this.STId = STId;
    }

    public String getAppTags() {
        return AppTags;
    }

    public void setAppTags(String appTags) {
        AppTags = appTags;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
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

    public String getOperatorTags() {
        return OperatorTags;
    }

    public void setOperatorTags(String operatorTags) {
        OperatorTags = operatorTags;
    }

    public String getGameImg() {
        return GameImg;
    }

    public void setGameImg(String gameImg) {
        GameImg = gameImg;
    }

    public String getAppSlogan() {
        return AppSlogan;
    }

    public void setAppSlogan(String appSlogan) {
        AppSlogan = appSlogan;
    }

    public String getFeaturesTags() {
        return FeaturesTags;
    }

    public void setFeaturesTags(String featuresTags) {
        FeaturesTags = featuresTags;
    }

    public String getExecCommand() {
        return ExecCommand;
    }

    public void setExecCommand(String execCommand) {
        ExecCommand = execCommand;
    }

    public String getExecArgs() {
        return ExecArgs;
    }

    public void setExecArgs(String execArgs) {
        ExecArgs = execArgs;
    }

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

    /**
     * Returns null unless setFileUrl or some other writer has filled the field.
     */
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
}
