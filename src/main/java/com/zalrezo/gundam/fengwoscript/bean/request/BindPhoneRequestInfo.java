/*
 * Extends the phone-number request with a password and a check code field.
 */
package com.zalrezo.gundam.fengwoscript.bean.request;

public class BindPhoneRequestInfo extends BindPhoneMsgRequestInfo {


    /**
     * 密码
     */
    public String PassWord;
    /**
     * 验证码
     */
    public String CheckCode;
}
