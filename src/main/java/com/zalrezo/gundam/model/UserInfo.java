/*
 * Models the user's profile for the personal center: identity, avatar, signature, counts of posts,
 * fans, follows, friends and messages, phone binding, verification, VIP state and expiry, coin
 * balances, payment and red-packet links, and whether the account is temporary. Most data sits in
 * private fields behind getters and setters; a few are public fields, and two of those have no
 * accessors at all. WeiBoContentInfo extends this class, so every field here also travels with
 * each post object.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * Fields inherited from AttentionInfo join these; the implicit super() call in both constructors
 * needs AttentionInfo to offer an accessible no-argument constructor.
 */
public class UserInfo extends AttentionInfo implements Serializable {

    /**
     * 个人中心用户信息Key
     */
    public static final String USER_INFO = "user_info";
    /**
     * Fixed at 1, so an object serialized by one build still matches this class in another as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private long UserID;

    private String NickName;

    private String HeadImgPath;

    /**
     * 用户UCID
     */
    private long UCID;

    /**
     * VIP到期时间
     */
    private String VIPExpireTime;

    /**
     * 个性签名
     */
    private String PersonalInfo;

    /**
     * 个性标签
     */
    public String UserTags;

    /**
     * 发布的动态数量
     **/
    private int ReleaseTwitterCount;

    /**
     * 粉丝数量
     **/
    private int FansCount;

    /**
     * 关注数量
     **/
    private int AttentionCount;

    /**
     * 好友数量
     **/
    private int MyFriendCount;

    /**
     * 签到信息
     */
    private String Content;

    /**
     * 手机是否绑定
     */
    private int IfBind;

    /**
     * 信息数量
     **/
    private int MsgNum;

    /**
     * 认证类型
     */
    private int IfAuthentic;

    /**
     * 游戏通知数目
     */
    private int GameNoticeNum;

    /**
     * 作者职称
     */
    private String AuthorTitle;

    /**
     * 作者icon
     */
    private String Ico;

    /**
     * 用户操作来自何处 0是初始状态
     */
    private int fromWhere;

    /**
     * 是否是VIP 0不是
     */
    private int IsVip;

    /**
     * vip到期时间
     */
    public String DurationCardTimes;

    /**
     * Public with no getter or setter, like FreeSecond below, so code reads and writes the field
     * directly.
     */
    public long DisCountSecond;

    public long FreeSecond;

    /**
     * 个人中充值地址
     */
    public String RechargeUrl;

    /**
     * 0是普通 1是高级
     */
    private int VIPType;

    /**
     * 领取红包url
     */
    private String RegPacketUrl;

    /**
     * 是否领取过红包 0没 1过了
     */
    private int ReceviceRP;

    /**
      * 用户名是否设置
     * 0: 用户名=昵称且只是系统生成的
     * 1: 己经开关设置了用户名
     */
    private int IsExistNickName;


    /**
     * 是否临时登陆用户
     */
    private boolean IsTmpAccount;

    public String getRegPacketUrl() {
        return RegPacketUrl;
    }

    public void setRegPacketUrl(String regPacketUrl) {
        this.RegPacketUrl = regPacketUrl;
    }

    /**
     * Per the field note, 0 means no red packet taken and 1 means taken; a new object reads 0
     * until the setter runs.
     */
    public int getReceviceRP() {
        return ReceviceRP;
    }

    public void setReceviceRP(int receviceRP) {
        this.ReceviceRP = receviceRP;
    }

    /**
     * Declared among the methods, but like every instance field it gets its value, here the
     * default null, before any constructor body runs.
     */
    private String MobileNumber;

    /**
     * 用户钻石数
     */
    private int SGCoin;

    private String PayUrl;
    /**
     * 用户蜜钻数
     */
    private int Honey;

    public String getPayUrl() {
        return PayUrl;
    }

    public void setPayUrl(String payUrl) {
        PayUrl = payUrl;
    }

    public String getUserTags() {
        return UserTags;
    }

    public void setUserTags(String userTags) {
        UserTags = userTags;
    }

    public String getDurationCardTimes() {
        return DurationCardTimes;
    }

    public void setDurationCardTimes(String durationCardTimes) {
        DurationCardTimes = durationCardTimes;
    }

    public String getRechargeUrl() {
        return RechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        RechargeUrl = rechargeUrl;
    }

    /**
     * Per the field note, 0 is normal and 1 is advanced; the int default makes a fresh object read
     * as normal.
     */
    public int getVIPType() {
        return VIPType;
    }

    public void setVIPType(int VIPType) {
        this.VIPType = VIPType;
    }

    /**
     * 0 means the name is still the system-generated nickname and 1 means a user name was set; the
     * default is 0.
     */
    public int getIsExistNickName() {
        return IsExistNickName;
    }

    public void setIsExistNickName(int isExistNickName) {
        IsExistNickName = isExistNickName;
    }

    /**
     * Once the three-argument constructor exists, Java stops supplying a default one, so this
     * empty constructor keeps new UserInfo() available; every field starts at 0, null or false.
     */
    public UserInfo() {
    }

    /**
     * Fills only the id, nickname and avatar path; every other field keeps its default, so for
     * example IsVip reads 0 (not VIP) and UCID reads 0 until set.
     */
    public UserInfo(long userId, String nickName, String headImgPath) {
        this.UserID = userId;
        this.NickName = nickName;
        this.HeadImgPath = headImgPath;
    }

    public long getUCID() {
        return UCID;
    }

    public void setUCID(long UCID) {
        this.UCID = UCID;
    }

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImgPath() {
        return HeadImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        HeadImgPath = headImgPath;
    }

    public String getPersonalInfo() {
        return PersonalInfo;
    }

    public void setPersonalInfo(String personalInfo) {
        PersonalInfo = personalInfo;
    }

    public int getReleaseTwitterCount() {
        return ReleaseTwitterCount;
    }

    public void setReleaseTwitterCount(int releaseTwitterCount) {
        ReleaseTwitterCount = releaseTwitterCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public int getAttentionCount() {
        return AttentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        AttentionCount = attentionCount;
    }

    public int getMyFriendCount() {
        return MyFriendCount;
    }

    public void setMyFriendCount(int myFriendCount) {
        MyFriendCount = myFriendCount;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getIfBind() {
        return IfBind;
    }

    public void setIfBind(int ifBind) {
        IfBind = ifBind;
    }

    public int getMsgNum() {
        return MsgNum;
    }

    public void setMsgNum(int msgNum) {
        MsgNum = msgNum;
    }

    public int getIfAuthentic() {
        return IfAuthentic;
    }

    public void setIfAuthentic(int ifAuthentic) {
        IfAuthentic = ifAuthentic;
    }

    public int getGameNoticeNum() {
        return GameNoticeNum;
    }

    public void setGameNoticeNum(int gameNoticeNum) {
        GameNoticeNum = gameNoticeNum;
    }

    public String getAuthorTitle() {
        return AuthorTitle;
    }

    public void setAuthorTitle(String authorTitle) {
        AuthorTitle = authorTitle;
    }

    public String getIco() {
        return Ico;
    }

    public void setIco(String ico) {
        Ico = ico;
    }

    /**
     * Per the field note, 0 is the initial state, which matches the int default, so nothing has to
     * set it before first use.
     */
    public int getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    /**
     * 0 means not VIP. IsVip and VIPType are separate fields with separate setters, so nothing in
     * this class keeps them consistent with each other.
     */
    public int getIsVip() {
        return IsVip;
    }

    public void setIsVip(int isVip) {
        IsVip = isVip;
    }

    /**
     * Stored as the text received and never parsed here; DurationCardTimes, a public field, also
     * carries a VIP expiry note, and the two are independent values.
     */
    public String getVIPExpireTime() {
        return VIPExpireTime;
    }

    public void setVIPExpireTime(String VIPExpireTime) {
        this.VIPExpireTime = VIPExpireTime;
    }

    public int getSGCoin() {
        return SGCoin;
    }

    public void setSGCoin(int SGCoin) {
        this.SGCoin = SGCoin;
    }

    public int getHoney() {
        return Honey;
    }

    public void setHoney(int honey) {
        Honey = honey;
    }

    /**
     * The bean property here is tmpAccount, not IsTmpAccount, so tools that map properties by
     * accessor name see a different name from the field.
     */
    public boolean isTmpAccount() {
        return IsTmpAccount;
    }

    public void setTmpAccount(boolean tmpAccount) {
        IsTmpAccount = tmpAccount;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }
}
