package com.zalrezo.gundam.fengwo.ui.activity;

/**
 * 扫码解析出的文本结果
 */
public class StringInfo {

    private String result;

    public StringInfo(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
