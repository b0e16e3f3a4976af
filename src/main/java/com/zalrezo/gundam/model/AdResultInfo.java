/*
 * Serializable holder whose only data is the AdResultInfoItem list in rdata. The list is stored
 * and returned as given.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

/**
 * 广告位返回的大对象
 */
public class AdResultInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private List<AdResultInfoItem> rdata;

	public List<AdResultInfoItem> getRdata() {
		return rdata;
	}

	public void setRdata(List<AdResultInfoItem> rdata) {
		this.rdata = rdata;
	}
}
