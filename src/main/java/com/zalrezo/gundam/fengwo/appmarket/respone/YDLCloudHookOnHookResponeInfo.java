/*
 * One page of results: PageInfo paging state plus the rdata list of YDLCloudHookOnHookInfo items.
 */
package com.zalrezo.gundam.fengwo.appmarket.respone;

import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

public class YDLCloudHookOnHookResponeInfo {
    public PageInfo pages;
    public List<YDLCloudHookOnHookInfo> rdata;
}
