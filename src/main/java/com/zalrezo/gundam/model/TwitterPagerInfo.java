/*
 * Wraps one page of the feed: the list of TwitterInfo posts, the paging data, optional ads and an
 * auto-played game. All are set and read as whole references, with no copying or checks.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;

import java.io.Serializable;
import java.util.List;

public class TwitterPagerInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 列表
     */
    private List<TwitterInfo> rdata;
    /**
     * 分页json
     */
    private PageInfo pages;

    /**
     * AdInfo非空 展示
     */
    private List<AdResultInfoItem> AdInfo;

    /**
     * 自动托管游戏
     */
    private LevelingGameInfo AutoPlayGame;


    public List<TwitterInfo> getRdata() {
        return rdata;
    }

    public void setRdata(List<TwitterInfo> rdata) {
        this.rdata = rdata;
    }

    public PageInfo getPages() {
        return pages;
    }

    public void setPages(PageInfo pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, which may be null; per the field note, the ads show only
     * when it is non-empty.
     */
    public List<AdResultInfoItem> getAdInfo() {
        return AdInfo;
    }

    public void setAdInfo(List<AdResultInfoItem> adInfo) {
        AdInfo = adInfo;
    }

    public LevelingGameInfo getAutoPlayGame() {
        return AutoPlayGame;
    }

    public void setAutoPlayGame(LevelingGameInfo autoPlayGame) {
        AutoPlayGame = autoPlayGame;
    }
}
