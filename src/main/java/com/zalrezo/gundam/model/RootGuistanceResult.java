/*
 * Serializable holder for one list of RootGuistanceResultInfo entries under rdata; the setter
 * keeps the list it is given.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;
import java.util.List;

public class RootGuistanceResult implements Serializable {
	private List<RootGuistanceResultInfo> rdata;

	public List<RootGuistanceResultInfo> getRdata() {
		return rdata;
	}

	public void setRdata(List<RootGuistanceResultInfo> rdata) {
		this.rdata = rdata;
	}
	
}
