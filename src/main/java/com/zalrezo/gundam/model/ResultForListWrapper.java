/*
 * Gson response envelope that adds a list payload and a message type to BaseResultWrapper. Each
 * field is written under its lowercase name and read from either spelling, for example "data" or
 * "Data".
 */
package com.zalrezo.gundam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultForListWrapper<T> extends BaseResultWrapper {
	@SerializedName(alternate = "Data", value = "data")
	private List<T> data;
	@SerializedName(alternate = "Msgtype", value = "msgtype")
	private int msgtype;

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public int getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}

}
