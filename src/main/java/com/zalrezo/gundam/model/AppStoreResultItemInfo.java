package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 应用商城里应用的一张截图
 */
public class AppStoreResultItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ResUrl;// 图片地址

	public String getResUrl() {
		return ResUrl;
	}

	public void setResUrl(String resUrl) {
		ResUrl = resUrl;
	}
}
