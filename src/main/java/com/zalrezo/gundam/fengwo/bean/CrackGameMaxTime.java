package com.zalrezo.gundam.fengwo.bean;

/**
 * The limit is kept as a String, so any numeric use must parse it first.
 */
public class CrackGameMaxTime {

    // 接发帖子 游戏 上限 最大时间限制
    public String MaxGameTime;

}
