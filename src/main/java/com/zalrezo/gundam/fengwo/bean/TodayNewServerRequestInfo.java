/*
 * A paged, user-scoped request that adds an integer Date to the inherited fields.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.model.request.BaseUserForPageRequestInfo;

public class TodayNewServerRequestInfo extends BaseUserForPageRequestInfo {

    public int Date;

}
