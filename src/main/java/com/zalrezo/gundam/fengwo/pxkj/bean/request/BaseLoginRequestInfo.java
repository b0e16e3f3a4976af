package com.zalrezo.gundam.fengwo.pxkj.bean.request;

import com.zalrezo.gundam.fengwo.pxkj.tools.common.DeviceUtils;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.UUIDUtils;
import com.zalrezo.util.MD5Util;

import java.io.IOException;
import java.net.URLEncoder;

public class BaseLoginRequestInfo extends BaseRequestInfo {

    public String DeviceCode;
    public String DeviceModel;
    public String DeviceCode2;
    /**
     * Device fields are filled once at construction. A failed encode or hash is only printed, so
     * that field stays null and the others are still set.
     */
    public BaseLoginRequestInfo(){
        DeviceModel = DeviceUtils.getDeviceModel();
        try {
            DeviceCode = URLEncoder.encode(UUIDUtils.getUUID(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            DeviceCode2 = MD5Util.MD5(DeviceUtils.getLocalIPAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
