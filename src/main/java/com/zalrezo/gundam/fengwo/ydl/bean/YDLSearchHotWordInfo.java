/*
 * Carries one hot search word, as listed in the hot-word response.
 */
package com.zalrezo.gundam.fengwo.ydl.bean;

/**
 * 云点精灵搜索热词实体类
 */
public class YDLSearchHotWordInfo {
    public String HotSearchWord;
}
