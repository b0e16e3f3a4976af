package com.zalrezo.gundam.fengwo.ydl.bean.respone;

import com.zalrezo.gundam.fengwo.ydl.bean.YDLTopicPageGameInfo;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLTopicPageTitleInfo;

import java.util.List;

/**
 * 云点精灵 专题页面响应实体
 */
public class YDLTopicPageResponeInfo {
    /**
     * 头部 标题栏信息
     */
    public YDLTopicPageTitleInfo TagInfo;

    /**
     * 专题 游戏信息
     */
    public List<YDLTopicPageGameInfo> rdata;
}
