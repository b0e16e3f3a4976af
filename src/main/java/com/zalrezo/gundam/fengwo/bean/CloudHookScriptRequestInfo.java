package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class CloudHookScriptRequestInfo extends BaseRequestInfo {
    public long ScriptID;
    public long GameID;
    public String OnlyID;
    public String ScriptSettingInfo;
    /**
     * Unlike AccountSetupExtraInfo, this OrderID is a String whose default is the text "-1".
     */
    public String OrderID = "-1"; //购买评测订单ID 例如这个订单对应的那个游戏 ，只要是悬浮窗点过来的，会有值  默认-1
    public long UserID;
    public int fromWhere = 0;// 标识脚本的来源，如果是悬浮窗进入的，则为 AccountSetupExtraInfo.TYPE_FLOAT_ROOT , 如果js 的webView 进入，则为 2 详见  AccountSetupExtraInfo
}
