/*
 * Holds one feed post, adding to the inherited post fields a head style, an original-or-shared
 * mode, the shared content, a recommended flag, a premium title and some public flags. Each getter
 * returns the stored value and each setter overwrites it, with no checks.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.enums.TwitterHeadEnum;

/**
 * 动态类
 *
 */
public class TwitterInfo extends GameTwitterResultItemInfo {

    private static final long serialVersionUID = 1L;
    /**
     * Starts as NONE rather than null, so getHeadType gives NONE until a setter stores another
     * value.
     */
    private TwitterHeadEnum headType = TwitterHeadEnum.NONE;
    private int IfReTrans;// 内容模式（1:原始模式,2:分享类型）
    /**
     * The field shares its type's name: inside this class a bare TranInfo in an expression means
     * this field, and in a declaration it means the type.
     */
    private TranInfo TranInfo;// 分享的内容
    private int IfRecommend;// 是否已推荐
    /**
     * 高级会员的动态title
     */
    private String TopTitle;

    /**
     * 打赏
     */
    public int Status;
    public boolean SportXBY;
    public boolean SportYGJ;
    public boolean IsPurchased;

    public String getTopTitle() {
        return TopTitle;
    }

    public void setTopTitle(String topTitle) {
        TopTitle = topTitle;
    }

    public TwitterHeadEnum getHeadType() {
        return headType;
    }

    public void setHeadType(TwitterHeadEnum headType) {
        this.headType = headType;
    }

    public int getIfReTrans() {
        return IfReTrans;
    }

    public void setIfReTrans(int ifReTrans) {
        IfReTrans = ifReTrans;
    }

    public TranInfo getTranInfo() {
        return TranInfo;
    }

    public void setTranInfo(TranInfo tranInfo) {
        TranInfo = tranInfo;
    }

    public int getIfRecommend() {
        return IfRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        IfRecommend = ifRecommend;
    }
}
