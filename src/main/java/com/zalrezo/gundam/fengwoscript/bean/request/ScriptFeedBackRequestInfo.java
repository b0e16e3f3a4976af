/*
 * Feedback request that ties the feedback text to a script id and a topic id, and carries the
 * device's ROM version, system version and model.
 */
package com.zalrezo.gundam.fengwoscript.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfoData;

public class ScriptFeedBackRequestInfo extends BaseRequestInfoData {

    /**
     * 脚本id
     */
    public long ScriptId;

    /**
     * 反馈内容
     */
    public String Content;

    /**
     * rom版本
     */
    public String RomVersion;

    /**
     * 系统版本
     */
    public String SysVersion;

    /**
     * 设备型号
     */
    public String DeviceModel;

    public long TopicId;
}
