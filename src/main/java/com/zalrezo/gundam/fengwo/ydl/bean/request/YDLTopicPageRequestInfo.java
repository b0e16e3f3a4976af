/*
 * Request for a topic page, adding the tag id to the base request.
 */
package com.zalrezo.gundam.fengwo.ydl.bean.request;

import com.zalrezo.gundam.fengwo.pxkj.bean.request.BaseRequestInfo;

/**
 * 云点精灵专题页面请求实体
 */
public class YDLTopicPageRequestInfo extends BaseRequestInfo {
    public int TagID;
}
