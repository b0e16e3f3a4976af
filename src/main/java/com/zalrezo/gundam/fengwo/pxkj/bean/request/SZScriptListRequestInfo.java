package com.zalrezo.gundam.fengwo.pxkj.bean.request;

public class SZScriptListRequestInfo extends BaseRequestInfo {
    public int CurrentPage;
    public long UserId;
    public int PageSize;
    public long TopicId;
}
