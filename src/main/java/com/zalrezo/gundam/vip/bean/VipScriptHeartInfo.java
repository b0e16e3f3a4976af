package com.zalrezo.gundam.vip.bean;

/**
 * 脚本运行中的心跳结果: Run 为 false 时不能继续运行(试用时间到、权限被收回),
 * KickedOut 为 true 时账号已在别处运行脚本; Msg 是给用户看的原因
 */
public class VipScriptHeartInfo {

    public boolean Run;

    public boolean KickedOut;

    public String Msg;
}
