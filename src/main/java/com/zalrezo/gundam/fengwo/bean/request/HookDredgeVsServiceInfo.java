package com.zalrezo.gundam.fengwo.bean.request;

/**
 * 开通VS服务页请求参数：与HookDetailInfo相同（用户ID和用户名），随页面地址一起签名
 */
public class HookDredgeVsServiceInfo extends HookDetailInfo {
}
