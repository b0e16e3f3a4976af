/*
 * Adds CurrentPage and PageSize paging fields to a map-based BaseMapRequestInfo request.
 */
package com.zalrezo.gundam.fengwo.appmarket.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class YDLCloudHookOnHookStrategyRequestInfo extends BaseMapRequestInfo {

    public int CurrentPage;

    public int PageSize;
}
