/*
 * Carries the public profile of a post's author: name, avatar path, fan and friend counts, follow
 * state, id, title, icon and verification value, each behind a plain getter and setter.
 */
package com.zalrezo.gundam.model;

/**
 * Unlike most models alongside it, this class does not implement Serializable, so an instance on
 * its own cannot be written through Java serialization.
 */
public class TwitterUserInfo {
    private String NickName;
    private String HeadImgPath;
    private long FansNum;
    private long FriendsNum;
    private int Attention;
    private long UserID;

    private String AuthorTitle;
    private String Ico;
    /**
     * Stored as a long here, while UserInfo keeps IfAuthentic as an int, so copying from this
     * class into UserInfo needs a narrowing cast.
     */
    private long IfAuthentic;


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

    public int getAttention() {
        return Attention;
    }

    public void setAttention(int attention) {
        Attention = attention;
    }

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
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

    public long getIfAuthentic() {
        return IfAuthentic;
    }

    public void setIfAuthentic(long ifAuthentic) {
        IfAuthentic = ifAuthentic;
    }
}
