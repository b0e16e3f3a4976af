package com.zalrezo.gundam.fengwo.bean.request;

/**
 * 建议反馈页请求参数：与HookDetailInfo相同（用户ID和用户名），随页面地址一起签名
 */
public class HookSuggestFeedBackInfo extends HookDetailInfo {
}
