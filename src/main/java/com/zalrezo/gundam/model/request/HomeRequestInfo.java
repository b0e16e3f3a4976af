package com.zalrezo.gundam.model.request;

/**
 * 首页数据请求
 */
public class HomeRequestInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private long UserID;

	private String UserName;

	private int ModelID; // 模块ID

	public void setUserID(long userID) {
		UserID = userID;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setModelID(int modelID) {
		ModelID = modelID;
	}
}
