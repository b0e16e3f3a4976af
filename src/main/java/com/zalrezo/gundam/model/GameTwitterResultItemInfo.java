/*
 * Describes one game attached to a post: its ID, name, icon, size, package name, download path,
 * share title, play count, a GameSetTop value, an author ID and a list of image path pairs. It
 * inherits the post fields and the GameInfo link of GameTwitterResultInfo, so an item can point at
 * a further item. All members are plain accessors with no validation.
 */
package com.zalrezo.gundam.model;

import java.util.List;

public class GameTwitterResultItemInfo extends GameTwitterResultInfo
{
    /**
     * Stored separately from the inherited AuthorShareGameID; nothing here keeps the two in step.
     */
    private long                     GameID;

    private List<GameTwitterResultImgInfo> ImgList;

    private String                   GameName;

    private String                   GameIco;

    private String                   GameSize;

    private String                   PackageName;

    private String                   DownLoadPath;
    /**
     * 分享标题
     */
    private String                   ShareTitle;

    /**
     * 玩的人数
     */
    private String                   PlayCount;

    private int                      GameSetTop;

    /**
     * 作者ID
     */
    private long                     AuthorID;

    public long getGameID()
    {
        return GameID;
    }

    public void setGameID(long gameID)
    {
        GameID = gameID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; null until set.
     */
    public List<GameTwitterResultImgInfo> getImgList()
    {
        return ImgList;
    }

    public void setImgList(List<GameTwitterResultImgInfo> imgList)
    {
        ImgList = imgList;
    }

    public String getGameName()
    {
        return GameName;
    }

    public void setGameName(String gameName)
    {
        GameName = gameName;
    }

    public String getGameIco()
    {
        return GameIco;
    }

    public void setGameIco(String gameIco)
    {
        GameIco = gameIco;
    }

    /**
     * Size and play count are kept as strings, so they come back exactly as received and need
     * parsing before any numeric use.
     */
    public String getGameSize()
    {
        return GameSize;
    }

    public void setGameSize(String gameSize)
    {
        GameSize = gameSize;
    }

    public String getPackageName()
    {
        return PackageName;
    }

    public void setPackageName(String packageName)
    {
        PackageName = packageName;
    }

    public String getDownLoadPath()
    {
        return DownLoadPath;
    }

    public void setDownLoadPath(String downLoadPath)
    {
        DownLoadPath = downLoadPath;
    }

    public String getShareTitle()
    {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle)
    {
        ShareTitle = shareTitle;
    }

    public String getPlayCount()
    {
        return PlayCount;
    }

    public void setPlayCount(String playCount)
    {
        PlayCount = playCount;
    }

    /**
     * Plain int with no documented values; a new instance reads 0.
     */
    public int getGameSetTop()
    {
        return GameSetTop;
    }

    public void setGameSetTop(int gameSetTop)
    {
        GameSetTop = gameSetTop;
    }

    /**
     * Stored independently of the inherited AuthorShareGameID; nothing here relates the two.
     */
    public long getAuthorID()
    {
        return AuthorID;
    }

    public void setAuthorID(long authorID)
    {
        AuthorID = authorID;
    }

}
