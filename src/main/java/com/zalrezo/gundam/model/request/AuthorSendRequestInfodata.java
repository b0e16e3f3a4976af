/*
 * Adds one string payload that toPrames sends as data, next to userid and the device fields.
 */
package com.zalrezo.gundam.model.request;

public class AuthorSendRequestInfodata extends BaseRequestInfoData {
	private String Data;

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}
}
