/*
 * Request payload carrying two string fields, MaxGameTime and MaxSTTime, on top of
 * BaseRequestInfo.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class GetHomeShortcutsRequestInfo extends BaseRequestInfo {

	public String MaxGameTime;
	public String MaxSTTime;
}
