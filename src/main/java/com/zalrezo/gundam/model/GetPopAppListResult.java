/*
 * Wraps a pop-up app list response: a list of items in rdata and one extra record in DataInfo,
 * both null until set.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

public class GetPopAppListResult implements Serializable
{
    private List<GetPopAppListResultItem> rdata;
    /**
     * A single GetPopAppListResultItem2 object, not a list, unlike rdata.
     */
    private GetPopAppListResultItem2 DataInfo;

    public List<GetPopAppListResultItem> getRdata() {
        return rdata;
    }

    public void setRdata(List<GetPopAppListResultItem> rdata) {
        this.rdata = rdata;
    }

    public GetPopAppListResultItem2 getDataInfo() {
        return DataInfo;
    }

    public void setDataInfo(GetPopAppListResultItem2 dataInfo) {
        DataInfo = dataInfo;
    }
}
