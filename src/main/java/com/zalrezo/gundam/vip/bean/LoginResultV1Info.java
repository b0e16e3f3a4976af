package com.zalrezo.gundam.vip.bean;

import com.zalrezo.gundam.model.LoginResultInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 登录接口的返回结果。ReturnType 为 1、-1、-2 时表示账号在别的设备登录(互踢), DeviceList 是已登录的设备
 */
public class LoginResultV1Info implements Serializable {

    private static final long serialVersionUID = 1L;

    public LoginResultInfo UserInfo;
    public int ReturnType;
    public String AutoLoginToken;
    public List<DeviceListEntity> DeviceList;
    public long UserId = -1;

    /**
     * 一台已登录的设备
     */
    public static class DeviceListEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        public String SessionId;
        public String IMEI;
        public int DeviceType;
        public String LoginTime;
        public String DeviceModel;
    }
}
