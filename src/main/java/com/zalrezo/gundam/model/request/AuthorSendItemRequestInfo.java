/*
 * One entry of the image list in AuthorSendRequestInfo: a path, a zip path and an order number.
 * The order value is only stored; nothing in this class sorts by it.
 */
package com.zalrezo.gundam.model.request;

import java.io.Serializable;

public class AuthorSendItemRequestInfo implements Serializable{
	private String Path;
	
	private  String ZipPath;
	
	private int Order;

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public String getZipPath() {
		return ZipPath;
	}

	public void setZipPath(String zipPath) {
		ZipPath = zipPath;
	}

	public int getOrder() {
		return Order;
	}

	public void setOrder(int order) {
		Order = order;
	}
	
}
