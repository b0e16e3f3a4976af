package com.zalrezo.gundam.model.request;

/**
 * 注册、找回密码前检查账号（手机号）
 */
public class LoginCheckRequestInfo extends BaseLoginRequestInfo {

	private static final long serialVersionUID = 1L;

	private String UserName; // 账号（手机号）

	private int OpType; // 操作类型

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setOpType(int opType) {
		OpType = opType;
	}
}
