package com.lcardy.pay.bean;

import java.io.Serializable;

/**
 * Stand-in for the lcardy pay SDK's com.lcardy.pay.bean.RequestMsg, the base of a pay request
 * (the app's ThirdRequestMsg adds its own fields): the token the merchant's backend got for the
 * order, the trade type (MainApplication's constants), the order number and the amount.
 */
public class RequestMsg implements Serializable {

    private String tokenId;
    private String tradeType;
    private String outTradeNo;
    private String money;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
