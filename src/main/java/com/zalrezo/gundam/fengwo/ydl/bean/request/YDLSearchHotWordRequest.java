package com.zalrezo.gundam.fengwo.ydl.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

/**
 * 云点精灵搜索热词请求实体类
 */
public class YDLSearchHotWordRequest extends BaseMapRequestInfo {
}
