/*
 * Collects the phone number, verification code, password, invite code, origin and a Fengwo login
 * flag for a phone registration request, and keeps the password only in hashed form.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.util.MD5Util;

/**
 * 手机注册请求
 */
public class LoginRegisterRequestInfo extends BaseLoginRequestInfo {

	private String Tel; //手机号码

	private String CheckCode; //验证码

	private String PassWord; //密码

	
	private boolean isFengwoLogin;
	
	/**
	 * 邀请码
	 */
	private String inviteCode;
	
	private String from;

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	
	public void setCheckCode(String checkCode) {
		CheckCode = checkCode;
	}
	
	public void setPassWord(String passWord) {
		// Stores MD5Util.MD5 of the argument rather than the argument itself, so passing a value
		// that is already hashed hashes it again.
		PassWord = MD5Util.MD5(passWord);
	}

	
	/**
	 * This overload acts as the setter for the flag, and the no-argument isFengwoLogin reads it
	 * back.
	 */
	public void isFengwoLogin(boolean isFengwoLogin){
		this.isFengwoLogin = isFengwoLogin;
	}

	public boolean isFengwoLogin(){
		return isFengwoLogin;
	}
	
	/**邀请码*/
	public void setInviteCode(String invate){
		this.inviteCode = invate;
	}
	
	/**邀请码*/
	public String getInviteCode(){
		return this.inviteCode;
	}

	public void setFrom(String from) {
		this.from=from;
	}
	public String getFrom() {
		return from;
	}
}
