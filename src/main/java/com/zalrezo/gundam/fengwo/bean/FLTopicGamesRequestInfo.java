/*
 * Adds one long STID to the paged request fields inherited from BaseUserForPageRequestInfo.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.model.request.BaseUserForPageRequestInfo;

public class FLTopicGamesRequestInfo extends BaseUserForPageRequestInfo {
    public long STID;//专题Id
}
