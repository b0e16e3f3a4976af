package com.zalrezo.gundam.fengwo.bean;

/**
 * 说明：挂接模式
 */

public class YDLHookModeInfo {

    /**
     * 角标
     */
    public String AngleMark;
    /**
     * 模式的描述
     */
    public String HookDesc;
    /**
     * 图标的地址
     */
    public String HookIcon;
    /**
     * 名称
     */
    public String HookName;
    /**
     * 类型
     */
    public String HookType;
}
