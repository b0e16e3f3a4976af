/*
 * Paged user request payload that adds an int MaxId field to its base.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseUserForPageRequestInfo;

public class MessageNotificationRequestInfo extends BaseUserForPageRequestInfo {

	public int MaxId;
}
