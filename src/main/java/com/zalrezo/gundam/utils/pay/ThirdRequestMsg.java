/*
 * Extends the Lcardy request message with one extra string, which ThirdWXPay fills with the
 * server's order number.
 */
package com.zalrezo.gundam.utils.pay;

import com.lcardy.pay.bean.RequestMsg;

import java.io.Serializable;

public class ThirdRequestMsg extends RequestMsg implements Serializable {

    private String extData;

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }



}
