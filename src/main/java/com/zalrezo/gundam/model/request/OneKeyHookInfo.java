package com.zalrezo.gundam.model.request;

/**
 * 挂机页面请求参数：用户ID和用户名，随页面地址一起签名
 */
public class OneKeyHookInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	private long UserId;

	private String UserName;

	public void setUserId(long userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}
