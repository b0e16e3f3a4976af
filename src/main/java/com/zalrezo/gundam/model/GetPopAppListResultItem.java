/*
 * Describes one app shown in a pop-up entry: the pop-up's ID and title, and the app's ID, name,
 * icon, package name, download path, a remark and an IfBoutique value. It is a plain serializable
 * bean; values are stored and returned unchanged.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class GetPopAppListResultItem implements Serializable
{
    /**
     * The pop-up ID is a string while AppID is a long, so the two are compared in different ways.
     */
    private String PopID;
    private String PopTitle;
    private long   AppID;
    private String AppName;
    /**
     * The field is spelled AppICO but its accessors are getAppIco and setAppIco, so a mapper
     * working by field name sees AppICO while one working by accessor sees appIco.
     */
    private String AppICO;
    private String PackageName;
    private String DownLoadPath;
    private String Remark;
    /**
     * Kept as a string rather than a boolean, so callers compare its text.
     */
    private String IfBoutique;

    public String getPopID()
    {
        return PopID;
    }

    public void setPopID(String popID)
    {
        PopID = popID;
    }

    public String getPopTitle()
    {
        return PopTitle;
    }

    public void setPopTitle(String popTitle)
    {
        PopTitle = popTitle;
    }

    public long getAppID() {
        return AppID;
    }

    public void setAppID(long appID) {
        AppID = appID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppIco()
    {
        return AppICO;
    }

    public void setAppIco(String appIco)
    {
        AppICO = appIco;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getDownLoadPath() {
        return DownLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        DownLoadPath = downLoadPath;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getIfBoutique() {
        return IfBoutique;
    }

    public void setIfBoutique(String ifBoutique) {
        IfBoutique = ifBoutique;
    }
}
