package com.zalrezo.gundam.fengwo.pxkj.bean.request;

import com.zalrezo.gundam.manager.LoginManager;

public class VipRunPermRequestInfo extends BaseRequestInfo {

    public long isInternalTool;
    public String OnlyId;
    public long TopicId;
    public long UserID = LoginManager.getInstance().getUid();
    public int StartOrStop;
    public long ToolId;
    public int AdSource = 1;
    public String SessionId = "";
    public String ToolKey;
}
