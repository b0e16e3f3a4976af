/*
 * Records one like entry: a user ID, an avatar path and an OpType value, with OpType set to 0 in
 * the constructor.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class LikeInfo implements Serializable
{
    /**
     * 微博ID
     */
    private long UserID;
    
    /**
     * 图像 
     */
    private String HeadImgPath;
    
    /**
     * No values are documented for OpType; only 0 is set here.
     */
    private int OpType;

    public long getUserID()
    {
        return UserID;
    }

    public void setUserID(long userID)
    {
        UserID = userID;
    }

    public String getHeadImgPath()
    {
        return HeadImgPath;
    }

    public void setHeadImgPath(String headImgPath)
    {
        HeadImgPath = headImgPath;
    }
    public int getOpType()
    {
        return OpType;
    }

    public void setOpType(int opType)
    {
        OpType = opType;
    }

    /**
     * Sets OpType to 0, the same as the int default, so this only makes the starting value
     * explicit.
     */
    public LikeInfo()
    {
        OpType = 0;
    }
}
