/*
 * Same fields and Gson names as ResultWrapper: a T payload under data or Data and an int under
 * msgtype or Msgtype, on top of BaseResultWrapper.
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

public class ResultWrapperDes <T> extends BaseResultWrapper {
	@SerializedName(alternate = "Data", value = "data")
	private T data;
	@SerializedName(alternate = "Msgtype", value = "msgtype")
	private int msgtype;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public int getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}

}
