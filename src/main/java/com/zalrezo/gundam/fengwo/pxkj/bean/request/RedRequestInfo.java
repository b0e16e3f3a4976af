package com.zalrezo.gundam.fengwo.pxkj.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class RedRequestInfo extends BaseMapRequestInfo {
    public long UserID;
    public String UserName;
}
