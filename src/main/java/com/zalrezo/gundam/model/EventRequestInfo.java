package com.zalrezo.gundam.model;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

/**
 * 事件统计请求：事件编号、对象ID、名称
 */
public class EventRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private String FCode;

	private long FID;

	private String FName;

	public void setFCode(String fCode) {
		FCode = fCode;
	}

	public void setFID(long fID) {
		FID = fID;
	}

	public void setFName(String fName) {
		FName = fName;
	}
}
