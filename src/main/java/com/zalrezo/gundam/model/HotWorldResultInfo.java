/*
 * Serves both as one hot search word and as the response listing them: rdata holds further
 * instances of this same class, while DataInfo holds app results as SearchTopInfo items. All
 * members are plain accessors with no logic.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and any field change
 * alters it.
 */
public class HotWorldResultInfo implements Serializable
{
    /**
     * 必须 ID 0的情况下获取搜索热词,其它值获取搜索应用信息 取值必须来自SearchAppID 默认值:"0"
     */
    private long   ID;
    /**
     * 根据ID得到的值获取热词的返回索引,以及搜索结果的
     */
    private String KeyTitle;
    
    /**
     * 误差
     */
    private String Mark;
    
    /**
     * 热词列表
     */
    private List<HotWorldResultInfo> rdata;
    /**
     * app列表
     */
    private List<SearchTopInfo> DataInfo;
    
    public String getMark()
    {
        return Mark;
    }
    
    public void setMark(String mark)
    {
        Mark = mark;
    }

    public long getID()
    {
        return ID;
    }

    public void setID(long iD)
    {
        ID = iD;
    }

    public String getKeyTitle()
    {
        return KeyTitle;
    }

    public void setKeyTitle(String keyTitle)
    {
        KeyTitle = keyTitle;
    }

    /**
     * Each element is another HotWorldResultInfo, so an element could itself carry rdata; the
     * stored list is returned, not a copy.
     */
    public List<HotWorldResultInfo> getRdata()
    {
        return rdata;
    }

    public void setRdata(List<HotWorldResultInfo> rdata)
    {
        this.rdata = rdata;
    }

    /**
     * Returns the stored list itself; null until set.
     */
    public List<SearchTopInfo> getDataInfo()
    {
        return DataInfo;
    }

    public void setDataInfo(List<SearchTopInfo> dataInfo)
    {
        DataInfo = dataInfo;
    }

}
