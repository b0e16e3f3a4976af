/*
 * Adds two device codes and the device model to the base request. All three are filled while the
 * object is built. A failure while computing either code is printed and leaves that field null.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.MD5Util;

import java.io.IOException;
import java.net.URLEncoder;

public class BaseLoginRequestInfo extends BaseRequestInfo {

/**
	 * DeviceCode 
	 * 获取机器码并进行URL编码
	 */
	public BaseLoginRequestInfo() {
		super();
		try {
			// The value is URL-encoded here and encoded again when getProperty builds the query,
			// so an escape such as %2F made here goes out as %252F.
			this.DeviceCode = URLEncoder.encode(Util.getUUID(),"UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			this.DeviceCode2 = MD5Util.MD5(Util.getLocalIPAddress());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private String DeviceCode;
	
	private String DeviceCode2;
	
	private  String DeviceModel = Util.getDeviceModel();

	
	public String getDeviceCode2() {
		return DeviceCode2;
	}

	public void setDeviceCode2(String deviceCode2) {
		DeviceCode2 = deviceCode2;
	}

	public String getDeviceModel() {
		return DeviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		DeviceModel = deviceModel;
	}
	
	public String getDeviceCode() {
		return DeviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.DeviceCode = deviceCode;
	}
	
}
