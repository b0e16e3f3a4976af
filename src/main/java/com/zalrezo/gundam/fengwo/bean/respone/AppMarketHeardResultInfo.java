/*
 * Response holder that wraps one list of AppMarketHearInfo entries in a private rdata field, with
 * a getter and a setter.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import com.zalrezo.gundam.fengwo.bean.AppMarketHearInfo;

import java.util.List;

public class AppMarketHeardResultInfo {
	private List<AppMarketHearInfo> rdata;
	public List<AppMarketHearInfo> getRdata() {
		return rdata;
	}
	public void setRdata(List<AppMarketHearInfo> rdata) {
		this.rdata = rdata;
	}
	
	
}
