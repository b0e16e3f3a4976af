/*
 * Wraps one page of message-box entries: the MyMessageResultInfo items in rdata and paging data in
 * pages.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

public class MyMsgBoxResultInfo implements Serializable
{
    private static final long      serialVersionUID = 1L;

    /**
     * Null until set; the getter returns this list itself, so caller changes show up here.
     */
    private List<MyMessageResultInfo> rdata;
   
    /**
     * 分页信息
     */
    private PageInfo               pages;

    public List<MyMessageResultInfo> getRdata()
    {
        return rdata;
    }

    public void setRdata(List<MyMessageResultInfo> rdata)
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
