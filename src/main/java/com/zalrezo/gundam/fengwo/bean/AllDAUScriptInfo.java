package com.zalrezo.gundam.fengwo.bean;

import java.io.Serializable;

/**
 * 全部脚本日活统计的一天：日期，会员和普通用户的日活人数
 */
public class AllDAUScriptInfo implements Serializable {
    public String DateInfo;
    public int VipDAU;
    public int NormalDAU;
}
