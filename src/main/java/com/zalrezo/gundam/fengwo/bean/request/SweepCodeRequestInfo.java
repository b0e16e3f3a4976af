package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfoData;

/**
 * 扫码咨询客服request
 */
public class SweepCodeRequestInfo extends BaseRequestInfoData {
    // 提取码
    public String ExtractionCode;
}
