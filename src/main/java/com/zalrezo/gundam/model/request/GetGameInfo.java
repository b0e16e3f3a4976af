/*
 * Names a game. The user id and name are captured from LoginManager when the object is built, not
 * when it is sent.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.LoginManager;

public class GetGameInfo extends BaseRequestInfo {

	private static final long serialVersionUID = 1L;

	public long UserId = LoginManager.getInstance().getUid();;
	public String UserName = LoginManager.getInstance().getUserName();
	public long GameID;

}
