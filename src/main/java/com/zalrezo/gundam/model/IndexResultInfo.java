/*
 * Carries one home feed page: paging data, a list of TwitterInfo posts, and two NewRunInfo records
 * named LastScript and NewVersion. Gson annotations let the first two accept either key case.
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IndexResultInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 分页信息
     */
    @SerializedName(alternate = "pages", value = "Pages")
    private PageInfo Pages;
    /**
     * 集合列表
     */
    @SerializedName(alternate = "Rdata", value = "rdata")
    private List<TwitterInfo> rdata;

    /**
     * No SerializedName here, so the JSON key must be exactly LastScript; the same holds for
     * NewVersion.
     */
    private NewRunInfo          LastScript;

    private NewRunInfo NewVersion;

    public NewRunInfo getLastScript()
    {
        return LastScript;
    }

    public void setLastScript(NewRunInfo lastScript)
    {
        LastScript = lastScript;
    }

    public List<TwitterInfo> getRdata()
    {
        return rdata;
    }

    public void setRdata(List<TwitterInfo> rdata)
    {
        this.rdata = rdata;
    }

    /**
     * Gson reads this from Pages or pages and writes it as Pages; rdata likewise reads rdata or
     * Rdata and writes rdata.
     */
    public PageInfo getPages()
    {
        return Pages;
    }

    public void setPages(PageInfo pages)
    {
        Pages = pages;
    }

    public NewRunInfo getNewVersion()
    {
        return NewVersion;
    }

    public void setNewVersion(NewRunInfo newVersion)
    {
        NewVersion = newVersion;
    }

}
