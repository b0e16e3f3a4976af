/*
 * Response envelope extending BaseResultWrapper with a ResultForPageLWrapper payload, read from
 * "data" or "Data", and a msgtype int read from "msgtype" or "Msgtype".
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

public class ResultLWrapper <T> extends BaseResultWrapper {
	@SerializedName(alternate = "Data", value = "data")
	private ResultForPageLWrapper<T> data;
	@SerializedName(alternate = "Msgtype", value = "msgtype")
	private int msgtype;

	public ResultForPageLWrapper<T> getData() {
		return data;
	}

	public void setData(ResultForPageLWrapper<T> data) {
		this.data = data;
	}

	public int getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}

}
