/*
 * Logout request whose constructor copies the current session ID from LoginManager when the object
 * is created.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.LoginManager;

/**
 * 退出登录请求对象
 */
public class LogoutRequestInfo extends BaseRequestInfoData {

	public String SessionId;
	public LogoutRequestInfo(){
		SessionId=LoginManager.getInstance().getSessionId();
	}
}
