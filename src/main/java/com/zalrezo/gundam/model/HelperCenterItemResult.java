/*
 * Holds one help-centre question: its ID, the app it concerns, its title and detail, a processed
 * flag, and the app's name, package name, download path and icon. Every member is a plain
 * serializable property with no derived logic; a list of these travels inside HelperCenterResult
 * together with paging data.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and any field change
 * alters it.
 */
public class HelperCenterItemResult implements Serializable
{
    /**
     * 问题ID
     */
    private long   QID;
    /**
     * 问题游戏ID
     */
    private long   AppID;
    /**
     * 问题标题
     */
    private String Title;
    /**
     * 问题详情
     */
    private String QDetail;
    /**
     * 是否已经处理
     */
    private boolean IfDown;
    /**
     * 应用名称
     */
    private String  AppName;

    /**
     * 包名
     */
    private String  PackageName;

    /**
     * 下载地址
     */
    private String  DownLoadPath;

    /**
     * 图标
     */
    private String  AppICO;

    public long getQID()
    {
        return QID;
    }

    public void setQID(long qID)
    {
        QID = qID;
    }

    /**
     * QID and AppID are separate longs; nothing here checks that the app fields below match AppID.
     */
    public long getAppID()
    {
        return AppID;
    }

    public void setAppID(long appID)
    {
        AppID = appID;
    }

    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public String getQDetail()
    {
        return QDetail;
    }

    public void setQDetail(String qDetail)
    {
        QDetail = qDetail;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style tools name the property ifDown; a new
     * instance reads false.
     */
    public boolean isIfDown()
    {
        return IfDown;
    }

    public void setIfDown(boolean ifDown)
    {
        IfDown = ifDown;
    }

    public String getAppName()
    {
        return AppName;
    }

    public void setAppName(String appName)
    {
        AppName = appName;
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

    public String getAppICO()
    {
        return AppICO;
    }

    public void setAppICO(String appICO)
    {
        AppICO = appICO;
    }

}
