package com.zalrezo.gundam.fengwo.ydl.bean;

/**
 * 云点精灵 专题页面 标题信息 实体类
 */
public class YDLTopicPageTitleInfo {
    /**
     * Topic page header, delivered as YDLTopicPageResponeInfo.TagInfo.
     */
    public String PageTitle;
    //图片
    public String ImgUrl;
}
