/*
 * Models one post for display, extending UserInfo so that each post also carries its author's full
 * profile fields. On top of those it holds the text, title, times, id, script link, like, reply
 * and repost counts, the reply list, flags for which page shows it, deletion and show-type
 * markers, ad data, encryption settings, and watermark and tool-member flags. Everything is a
 * plain getter and setter except getmReplyInfos, which wraps the reply list in a cached ReplyInfos
 * object. Several fields serve only certain screens, per their notes, such as the
 * subscription-management group.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

/**
 * 微博内容model
 *
 */
public class WeiBoContentInfo extends UserInfo implements Serializable {

    /**
     * 传入脚本Id的key
     */
    public static final String SCRIPT_ID_KEY = "script_id_key";

    /**
     * 脚本名称
     */
    public static final String SCRIPT_NAME_KEY = "script_name_key";

    /**
     * 脚本头像路径
     */
    public static final String SCRIPT_ICO_PATH_KEY = "script_ico_path_key";

    /**
     * 内容文字
     */
    private String TwitterContent;

    /**
     * 时间标识
     */
    private String ReleaseDateStr;

    /**
     * 动态ID
     */
    private long TwitterID;

    /**
     * 用户脚本ID
     */
    private long ScriptID = -1;

    /**
     * 用户脚本Icon
     */
    private String ScriptIco;

    /**
     * 用户脚本Name
     */
    private String ScriptName;

    /**
     * 是否点赞
     */
    private int IfLike;

    /**
     * 点赞个数
     */
    private int Likes;

    /**
     * 回复个数
     */
    private int CNum;

    /**
     * 转发个数
     */
    private int Favorite;

    /**
     * 回复内容
     */
    private List<ReplyInfo> ReplyList;

    /**
     * A cached wrapper built on first use by getmReplyInfos; there is no setter, so that method is
     * the only place it is created or refreshed.
     */
    private ReplyInfos mReplyInfos;

    /**
     * 文章标题
     */
    private String TwitterTitle;

    /**
     * 时间标识
     */
    private String CreateTime;

    /**
     * 是否在发布页列表中
     */
    private boolean isReleasePage;

    /**
     * 是否是列表
     */
    private boolean isTwitterList = false;

    /**
     * 下面的变量只在订阅管理中使用 脚本所发布动态的相关信息
     */
    private String OnlyID;
    private String ScriptPath;
    private String ScriptTitle;
    /**
     * Part of the subscription-management group noted above; these longs are separate from the int
     * FansCount and MyFriendCount inherited from UserInfo.
     */
    private long FansNum;
    private long FriendsNum;

    /**
     * 位置标识 0是用户界面 1 脚本详情 2 编辑
     */
    private int whatPage;

    /**
     * 动态是否被删除
     */
    private int TwitterIsDelete;

    /**
     * 1:文字动态2:话题动态
     */
    private int ShowType;
    private long TopicID;

    //广告需要
    private String adAddUrl;
    private String adImgUrl;
    private String adName;
    // 12：脚本 13：软件
    private int AdObject;
    /**
     * 加密key
     */
    private String EncryptKey;
    /**
     * 是否加密
     */
    private int IsEncrypt;

    /**
     * The lower-case contentStr is a separate value from TwitterContent; setting one does not
     * change the other.
     */
    private String contentStr;

    private String ScriptVersion;

    /**
     * 广告信息
     */
    private long STID;
    /**
     * These follow STID in the ad group; Url here is its own field, unrelated to the inherited
     * RechargeUrl or PayUrl.
     */
    private String STitle;
    private String Url;
    private int IfBrower;

    //1 水印
    private int Watermark;

    //1工具会员
    private boolean ToolVip;

    /**
     * Reads ScriptAuthorID, which is declared below these accessors; the order of fields in the
     * class body does not matter to methods.
     */
    public long getScriptAuthorID() {
        return ScriptAuthorID;
    }

    public void setScriptAuthorID(long scriptAuthorID) {
        ScriptAuthorID = scriptAuthorID;
    }

    /**
     * 作者id
     */
    private long ScriptAuthorID;


    /**
     * Creates the ReplyInfos on the first call and reuses it afterwards, and on every call copies
     * in the current ReplyList, so a list set with setReplyList shows up on the next call. When
     * ReplyList is null, setInfos receives null. Every caller gets the same object, so a change
     * one caller makes to it is seen by the others.
     */
    public ReplyInfos getmReplyInfos() {
        if (mReplyInfos == null) {
            mReplyInfos = new ReplyInfos();
        }
        mReplyInfos.setInfos(ReplyList);
        return mReplyInfos;
    }

    /**
     * An int flag read alongside EncryptKey; this class only stores both and decrypts nothing.
     */
    public int getIsEncrypt() {
        return IsEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.IsEncrypt = isEncrypt;
    }

    public String getEncryptKey() {
        return EncryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.EncryptKey = encryptKey;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getScriptVersion() {
        return ScriptVersion;
    }

    public void setScriptVersion(String scriptVersion) {
        this.ScriptVersion = scriptVersion;
    }

    public String getOnlyID() {
        return OnlyID;
    }

    public void setOnlyID(String onlyID) {
        this.OnlyID = onlyID;
    }

    public String getTwitterTitle() {
        return TwitterTitle;
    }

    public void setTwitterTitle(String twitterTitle) {
        this.TwitterTitle = twitterTitle;
    }

    public long getTwitterID() {
        return TwitterID;
    }

    public void setTwitterID(long twitterID) {
        this.TwitterID = twitterID;
    }

    public String getReleaseDateStr() {
        return ReleaseDateStr;
    }

    public void setReleaseDateStr(String releaseDateStr) {
        this.ReleaseDateStr = releaseDateStr;
    }

    public String getTwitterContent() {
        return TwitterContent;
    }

    public void setTwitterContent(String twitterContent) {
        this.TwitterContent = twitterContent;
    }

    public int getFavorite() {
        return Favorite;
    }

    public void setFavorite(int favorite) {
        this.Favorite = favorite;
    }

    public String getScriptPath() {
        return ScriptPath;
    }

    public void setScriptPath(String scriptPath) {
        this.ScriptPath = scriptPath;
    }

    public String getScriptTitle() {
        return ScriptTitle;
    }

    public void setScriptTitle(String scriptTitle) {
        this.ScriptTitle = scriptTitle;
    }

    /**
     * Per the field note, 1 is a text post and 2 a topic post; a new object reads 0, which is
     * neither.
     */
    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public long getTopicID() {
        return TopicID;
    }

    public void setTopicID(long topicID) {
        TopicID = topicID;
    }

    public long getFansNum() {
        return FansNum;
    }

    public void setFansNum(long fansNum) {
        FansNum = fansNum;
    }

    public long getFriendsNum() {
        return FriendsNum;
    }

    public void setFriendsNum(long friendsNum) {
        FriendsNum = friendsNum;
    }

    /**
     * The bean property is twitterList, from the is/set pair, while the field keeps the is prefix;
     * it starts false, the same as the Java default.
     */
    public boolean isTwitterList() {
        return isTwitterList;
    }

    public void setTwitterList(boolean isTwitterList) {
        this.isTwitterList = isTwitterList;
    }

    /**
     * Returns -1 until a setter runs, because the field starts at -1 rather than 0.
     */
    public long getScriptID() {
        return ScriptID;
    }

    public void setScriptID(long scriptNumber) {
        this.ScriptID = scriptNumber;
    }

    public String getScriptName() {
        return ScriptName;
    }

    public void setScriptName(String scriptName) {
        this.ScriptName = scriptName;
    }

    public String getScriptIco() {
        return ScriptIco;
    }

    public void setScriptIco(String scriptIco) {
        this.ScriptIco = scriptIco;
    }

    public int getLikes() {
        return Likes;
    }

    public void setLikes(int likes) {
        Likes = likes;
    }

    public int getCNum() {
        return CNum;
    }

    public void setCNum(int cNum) {
        CNum = cNum;
    }


    public List<ReplyInfo> getReplyList() {
        return ReplyList;
    }

    public void setReplyList(List<ReplyInfo> replyList) {
        ReplyList = replyList;
    }

    public int getIfLike() {
        return IfLike;
    }

    public void setIfLike(int ifLike) {
        IfLike = ifLike;
    }

    /**
     * Per the field note, 0 is the user screen, 1 script details and 2 editing; 0 is also the
     * default, so an unset object counts as the user screen.
     */
    public int getWhatPage() {
        return whatPage;
    }

    public void setWhatPage(int whatPage) {
        this.whatPage = whatPage;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public boolean isReleasePage() {
        return isReleasePage;
    }

    public void setReleasePage(boolean isReleasePage) {
        this.isReleasePage = isReleasePage;
    }

    public int getTwitterIsDelete() {
        return TwitterIsDelete;
    }

    public void setTwitterIsDelete(int twitterIsDelete) {
        TwitterIsDelete = twitterIsDelete;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdAddUrl() {
        return adAddUrl;
    }

    public void setAdAddUrl(String adAddUrl) {
        this.adAddUrl = adAddUrl;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /**
     * Per the field note, 12 marks a script and 13 software; the default 0 is neither.
     */
    public int getAdObject() {
        return AdObject;
    }

    public void setAdObject(int adObject) {
        AdObject = adObject;
    }

    public long getSTID() {
        return STID;
    }

    public void setSTID(long sTID) {
        STID = sTID;
    }

    public String getSTitle() {
        return STitle;
    }

    public void setSTitle(String sTitle) {
        STitle = sTitle;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getIfBrower() {
        return IfBrower;
    }

    public void setIfBrower(int ifBrower) {
        IfBrower = ifBrower;
    }

    /**
     * Per the field note, 1 means watermarked; other values, including the default 0, carry no
     * stated meaning.
     */
    public int getWatermark() {
        return Watermark;
    }

    public void setWatermark(int watermark) {
        Watermark = watermark;
    }

    public boolean isToolVip() {
        return ToolVip;
    }

    public void setToolVip(boolean toolVip) {
        ToolVip = toolVip;
    }
}
