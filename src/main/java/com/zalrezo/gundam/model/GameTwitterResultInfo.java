/*
 * Extends the post data of WeiBoContentInfo with an author share game ID and a nested game record.
 * Because that record's type itself extends this class, each nested record also carries its own
 * AuthorShareGameID and GameInfo, so the structure can nest to any depth.
 */
package com.zalrezo.gundam.model;

public class GameTwitterResultInfo extends WeiBoContentInfo
{
    /**
     * 关联游戏作者ID
     */
    private long   AuthorShareGameID;
    /**
     * 宏游游戏信息
     */
    private GameTwitterResultItemInfo GameInfo;

    public long getAuthorShareGameID()
    {
        return AuthorShareGameID;
    }

    public void setAuthorShareGameID(long authorShareGameID)
    {
        AuthorShareGameID = authorShareGameID;
    }

    /**
     * Null until set.
     */
    public GameTwitterResultItemInfo getGameInfo()
    {
        return GameInfo;
    }

    public void setGameInfo(GameTwitterResultItemInfo gameInfo)
    {
        GameInfo = gameInfo;
    }

}
