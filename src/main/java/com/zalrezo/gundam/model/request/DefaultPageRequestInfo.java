/*
 * Two public fields, sent by toPrames as userid and username along with the base fields.
 */
package com.zalrezo.gundam.model.request;

public class DefaultPageRequestInfo extends  BaseRequestInfo{
	public long UserID;
	public String UserName;
}
