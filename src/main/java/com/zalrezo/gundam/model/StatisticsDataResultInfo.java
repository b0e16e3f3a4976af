/*
 * Serializable holder for four int counts, TodayLiving, YesterdayLiving, TodayDownCount and
 * YesterdayDownCount, exposed through getters and setters that do no arithmetic. The fields start
 * with a capital, so any name-based mapping sees those exact names.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class StatisticsDataResultInfo implements Serializable{

    private int TodayLiving;
    private int YesterdayLiving;
    private int TodayDownCount;
    private int YesterdayDownCount;

    public int getTodayLiving() {
        return TodayLiving;
    }

    public void setTodayLiving(int TodayLiving) {
        this.TodayLiving = TodayLiving;
    }

    public int getYesterdayLiving() {
        return YesterdayLiving;
    }

    public void setYesterdayLiving(int YesterdayLiving) {
        this.YesterdayLiving = YesterdayLiving;
    }

    public int getTodayDownCount() {
        return TodayDownCount;
    }

    public void setTodayDownCount(int TodayDownCount) {
        this.TodayDownCount = TodayDownCount;
    }

    public int getYesterdayDownCount() {
        return YesterdayDownCount;
    }

    public void setYesterdayDownCount(int YesterdayDownCount) {
        this.YesterdayDownCount = YesterdayDownCount;
    }
}
