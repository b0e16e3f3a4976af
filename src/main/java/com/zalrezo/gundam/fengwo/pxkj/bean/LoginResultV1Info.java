/*
 * Login response wrapper holding the user profile, return type, auto-login token and the account's
 * device sessions, all Java-serializable.
 */
package com.zalrezo.gundam.fengwo.pxkj.bean;

import java.io.Serializable;
import java.util.List;

public class LoginResultV1Info implements Serializable {
    /**
     * A fixed ID keeps serialized copies readable as long as this value stays unchanged.
     */
    private static final long serialVersionUID = 7247714666080613254L;

    public LoginResultInfo UserInfo;
    public int ReturnType;
    public String AutoLoginToken;
    public List<DeviceListEntity> DeviceList;
    public long UserId = -1;

    public static class DeviceListEntity implements Serializable {

        public String SessionId;
        public String IMEI;
        public int DeviceType;
        public String LoginTime;
        public String DeviceModel;
    }
}
