package com.zalrezo.gundam.fengwo.index.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

/**
 * 轮播公告请求参数
 */

public class TopicBulletinRequestInfo extends BaseMapRequestInfo
{
    /**
     * 专题id
     */
    public long TopicID;
}
