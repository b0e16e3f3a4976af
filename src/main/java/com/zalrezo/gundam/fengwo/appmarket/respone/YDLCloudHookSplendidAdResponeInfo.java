/*
 * One page of results: PageInfo paging state plus the rdata list of YDLCloudHookSplendidAdInfo
 * items.
 */
package com.zalrezo.gundam.fengwo.appmarket.respone;

import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

public class YDLCloudHookSplendidAdResponeInfo {
    public PageInfo pages;
    public List<YDLCloudHookSplendidAdInfo> rdata;
}
