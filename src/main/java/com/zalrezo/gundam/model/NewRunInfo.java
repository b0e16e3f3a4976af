/*
 * Extends TwitterInfo with two extra values, IfAdd and the StartTime string; IndexResultInfo holds
 * two of these as LastScript and NewVersion.
 */
package com.zalrezo.gundam.model;

public class NewRunInfo extends TwitterInfo
{
    private static final long serialVersionUID = 1L;

    /**
     * 是否设置开机启动 0:不设置 1:设置
     */
    private int               IfAdd;
    /**
     * 游戏时间
     */
    private String            StartTime;

    public int getIfAdd()
    {
        return IfAdd;
    }

    public void setIfAdd(int ifAdd)
    {
        IfAdd = ifAdd;
    }

    /**
     * StartTime is kept as an unparsed string.
     */
    public String getStartTime()
    {
        return StartTime;
    }

    public void setStartTime(String startTime)
    {
        StartTime = startTime;
    }

}
