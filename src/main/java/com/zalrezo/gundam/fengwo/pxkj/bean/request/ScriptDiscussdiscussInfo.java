package com.zalrezo.gundam.fengwo.pxkj.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class ScriptDiscussdiscussInfo extends BaseMapRequestInfo {
    public String LikeType;
    public String OpType;
    public String TwitterID;
    public String UserID;
}
