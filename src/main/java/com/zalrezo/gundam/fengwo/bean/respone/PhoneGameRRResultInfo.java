/*
 * Gson target holding just the rdata list of PhoneGameRRInfo entries.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import com.zalrezo.gundam.fengwo.bean.PhoneGameRRInfo;

import java.util.List;

public class PhoneGameRRResultInfo {

	public List<PhoneGameRRInfo> rdata;

}
