/*
 * Request payload that adds three public fields to BaseRequestInfo: a user id, a timestamp and a
 * platform code.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

public class PowerRequestInfo extends BaseRequestInfo {
	public long Ucid;
	public long TimeStamp;
	public int Platform;
}
