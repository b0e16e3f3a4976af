/*
 * Gson target pairing an int ReturnType with the UserNameRegInfo it returns.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import com.zalrezo.gundam.model.UserNameRegInfo;

public class UserNameRegResultInfo {
	public int ReturnType;
	public UserNameRegInfo UserInfo;
}
