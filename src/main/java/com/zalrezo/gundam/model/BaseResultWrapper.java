package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口返回的公共部分：code 为 1 表示成功，msg 为提示，r 与 sign 为返回数据的签名
 */
public class BaseResultWrapper implements Serializable {

	@SerializedName(alternate = "Code", value = "code")
	private int code;

	@SerializedName(alternate = "Msg", value = "msg")
	private String msg;

	@SerializedName(alternate = "R", value = "r")
	private int r;

	@SerializedName(alternate = "Sign", value = "sign")
	private String sign;

	public Integer getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getR() {
		return r;
	}

	public void setR(int r) {
		this.r = r;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
