package com.zalrezo.gundam.fengwo.index.bean.request;

import com.zalrezo.gundam.fengwo.pxkj.bean.request.BaseRequestInfo;

/**
 * 合集请求参数
 */

public class TopicCollRequestInfo extends BaseRequestInfo
{
    /**
     * 点击合集数据的Key
     */
    public long TopicCollectionID;
}
