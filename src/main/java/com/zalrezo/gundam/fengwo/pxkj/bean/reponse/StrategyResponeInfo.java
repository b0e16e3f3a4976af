package com.zalrezo.gundam.fengwo.pxkj.bean.reponse;

import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

/**
 * One page of StrategyInfo entries in rdata, with paging data in pages and two url strings.
 */
public class StrategyResponeInfo {
    public List<StrategyInfo> rdata;
    public PageInfo pages;
    public String helpurl;
    public String qqurl;

}
