/*
 * Adds two category ID strings to the paged request fields inherited from
 * BaseUserForPageRequestInfo.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.model.request.BaseUserForPageRequestInfo;

public class FLCategoryGamesRequestInfo extends BaseUserForPageRequestInfo {
    public String FirstCategoryID;
    public String SecondCategoryID;
}
