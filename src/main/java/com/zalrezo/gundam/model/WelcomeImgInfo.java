/*
 * Describes an ad image, extending AdBaseInfo with an image path, effective, update and end dates,
 * message and game-notice counts, and a list of further images of this same type. Several
 * accessors read and write fields declared in AdBaseInfo rather than here.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;

import java.util.List;

/**
 * 广告实体对象
 *
 */
public class WelcomeImgInfo extends AdBaseInfo {

    /**
     * 游戏通知数目
     */
    private int GameNoticeNum;

    private String EffectTime;

    /**
     * 图片路径
     */
    private String ImgPath;

    private String UpdateTime;

    /**
     * 消息数目
     */
    private int MsgNum;

    /**
     * 图片集合
     */
    private List<WelcomeImgInfo> ImgList;

    /**
     * 结束日期
     */
    private String EndDate;


    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public String getEffectTime() {
        return EffectTime;
    }

    public void setEffectTime(String effectTime) {
        EffectTime = effectTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getMsgNum() {
        return MsgNum;
    }

    public void setMsgNum(int msgNum) {
        MsgNum = msgNum;
    }

    /**
     * The items are WelcomeImgInfo themselves, so each may hold its own ImgList, nesting as deep
     * as the data goes; the getter returns the stored list or null.
     */
    public List<WelcomeImgInfo> getImgList() {
        return ImgList;
    }

    public void setImgList(List<WelcomeImgInfo> imgList) {
        ImgList = imgList;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }



    /**
     * There is no H5 field: these two read and write the inherited url, so the H5 url and the base
     * url are one and the same value.
     */
    public String getH5Url() {
        return url;
    }

    public void setH5Url(String h5Url) {
        url = h5Url;
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }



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

    public int getGameNoticeNum() {
        return GameNoticeNum;
    }

    public void setGameNoticeNum(int gameNoticeNum) {
        GameNoticeNum = gameNoticeNum;
    }


}
