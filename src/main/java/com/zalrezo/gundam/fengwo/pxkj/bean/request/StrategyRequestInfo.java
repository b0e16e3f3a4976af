package com.zalrezo.gundam.fengwo.pxkj.bean.request;

public class StrategyRequestInfo extends BaseRequestInfo {
    public int isVa = 1;
    public int CurrentPage;
    public int PageSize;
}
