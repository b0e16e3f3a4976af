/*
 * Wraps one page of help-centre questions: the items in rdata and the paging data in pages.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

public class HelperCenterResult implements Serializable
{
    /**
     * 集合列表
     */
    private List<HelperCenterItemResult> rdata;
    /**
     * 分页信息
     */
    private PageInfo                     pages;

    /**
     * Returns the stored list itself, so caller changes show up here; null until set.
     */
    public List<HelperCenterItemResult> getRdata()
    {
        return rdata;
    }

    public void setRdata(List<HelperCenterItemResult> rdata)
    {
        this.rdata = rdata;
    }

    public PageInfo getPages()
    {
        return pages;
    }

    public void setPages(PageInfo pages)
    {
        this.pages = pages;
    }

}
