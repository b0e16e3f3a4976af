/*
 * Paged list request that holds a user id, a topic id, the current page and the page size.
 */
package com.zalrezo.gundam.fengwoscript.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class SZScriptListRequestInfo extends BaseRequestInfo {

    /**
     * 可用设备userId
     */
    public long UserId;

    /**
     * 当前页数
     */
    public int CurrentPage;

    /**
     * 每页请求的数据条数
     */
    public int PageSize;

    public long TopicId;
}
