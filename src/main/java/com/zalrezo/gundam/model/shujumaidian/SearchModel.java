/*
 * Captures one search action for tracking as a serializable bean: who searched, when, with what
 * condition and channel, whether anything was found and when a result was clicked. Each field is
 * read and written only through its getter and setter, which pass the value straight through
 * without validation.
 */
package com.zalrezo.gundam.model.shujumaidian;

import java.io.Serializable;

/**
 * 搜索用户
 */

public class SearchModel implements Serializable {
    //搜索人的imei
    private String searchImei;
    //搜索人的ID
    private long userId;
    //搜索人的搜索时间
    private long searchTime;
    //搜索条件
    private String searchCondition;
    //搜索条件类型
    private String channel;
    //是否有搜索结果
    private boolean result;
    //点击搜索结果的时间
    private long resultTime;

    public String getSearchCondition() {
        return searchCondition;
    }

    public void setSearchCondition(String searchCondition) {
        this.searchCondition = searchCondition;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public String getSearchImei() {
        return searchImei;
    }

    public void setSearchImei(String searchImei) {
        this.searchImei = searchImei;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Stays 0 if setResultTime is never called.
     */
    public long getResultTime() {
        return resultTime;
    }

    public void setResultTime(long resultTime) {
        this.resultTime = resultTime;
    }

    /**
     * The getter uses the is prefix, so bean tools see the property as result; it reads false
     * until set.
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
