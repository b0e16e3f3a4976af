package com.zalrezo.gundam.utils.pay;

import com.bangcle.andjni.JniLib;

import java.util.Map;

/**
 * 处理微信，支付宝支付
 */
public class SendThirdWXPay {

    private Map<String, String> mResultMap;
    private String mResult;
    private String mErro;



    public Map<String, String> getResultMap() {
        return mResultMap;
    }

    public String getErro() {
        return mErro;
    }

    public void handlePay(String reqUrl, Map<String, String> paraMap) {
        // 方法体由 JniLib 在原生层执行
        JniLib.cV(this, reqUrl, paraMap, 690);
    }

}
