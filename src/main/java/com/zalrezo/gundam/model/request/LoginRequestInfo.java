package com.zalrezo.gundam.model.request;

import com.zalrezo.util.MD5Util;

/**
 * 登录请求：账号密码登录、自动登录（Token）、第三方登录（OpenID/Unionid）
 */
public class LoginRequestInfo extends BaseLoginRequestInfo {

	private static final long serialVersionUID = 1L;

	private String UserName;

	private String PassWord; // MD5 后的密码

	private int LoginType; // 登录方式

	private String Token; // 自动登录 Token

	private String OpenID;

	private String Unionid;

	private String NickName;

	private String ImgPath;

	public void setUserName(String userName) {
		UserName = userName;
	}

	/**
	 * 明文密码，发送前做 MD5
	 */
	public void setPassWord(String passWord) {
		PassWord = MD5Util.MD5(passWord);
	}

	/**
	 * 已经 MD5 过的密码
	 */
	public void setPassWordNoMd5(String passWord) {
		PassWord = passWord;
	}

	public void setLoginType(int loginType) {
		LoginType = loginType;
	}

	public void setToken(String token) {
		Token = token;
	}

	public void setOpenID(String openID) {
		OpenID = openID;
	}

	public void setUnionid(String unionid) {
		Unionid = unionid;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getImgPath() {
		return ImgPath;
	}

	public void setImgPath(String imgPath) {
		ImgPath = imgPath;
	}
}
