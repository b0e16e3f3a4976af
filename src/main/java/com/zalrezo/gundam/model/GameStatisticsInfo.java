/*
 * Carries download statistics for one game and one user: today's and yesterday's counts, a day
 * count and a date string, alongside the game's ID and name. Every field is a plain bean property
 * with no derived values, so any comparison, such as today against yesterday, is left to the
 * caller.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class GameStatisticsInfo implements Serializable
{
    /**
     * Pinned serialization version; changing the fields incompatibly without changing it breaks
     * reading older serialized copies.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 登陆用户UID
     */
    private long              UserID;
    /**
     * 今日下载数量
     */
    private int               TodayDownCount;
    /**
     * 昨日下载数量
     */
    private int               YesterdayDownCount;
    /**
     * 游戏ID
     */
    private long              GameID;
    /**
     * 游戏名称
     */
    private String            GameName;
    /**
     * 日期数量
     */
    private int               DayCount;
    /**
     * 日期
     */
    private String            DTime;

    public long getUserID()
    {
        return UserID;
    }

    public void setUserID(long userID)
    {
        UserID = userID;
    }

    /**
     * Counts are ints that default to 0 when never set, so a real 0 cannot be told apart from a
     * missing value.
     */
    public int getTodayDownCount()
    {
        return TodayDownCount;
    }

    public void setTodayDownCount(int todayDownCount)
    {
        TodayDownCount = todayDownCount;
    }

    public int getYesterdayDownCount()
    {
        return YesterdayDownCount;
    }

    public void setYesterdayDownCount(int yesterdayDownCount)
    {
        YesterdayDownCount = yesterdayDownCount;
    }

    public long getGameID()
    {
        return GameID;
    }

    public void setGameID(long gameID)
    {
        GameID = gameID;
    }

    public String getGameName()
    {
        return GameName;
    }

    public void setGameName(String gameName)
    {
        GameName = gameName;
    }

    public int getDayCount()
    {
        return DayCount;
    }

    public void setDayCount(int dayCount)
    {
        DayCount = dayCount;
    }

    /**
     * The date stays a raw string; no format is parsed or checked here.
     */
    public String getDTime()
    {
        return DTime;
    }

    public void setDTime(String dTime)
    {
        DTime = dTime;
    }
}
