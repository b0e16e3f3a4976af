package com.zalrezo.gundam.model.request;

/**
 * 游戏推荐-申请试玩请求
 */
public class PhoneGameRRRequest extends BaseMapRequestInfo {

}
