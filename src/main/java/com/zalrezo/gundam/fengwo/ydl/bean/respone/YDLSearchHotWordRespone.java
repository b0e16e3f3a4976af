package com.zalrezo.gundam.fengwo.ydl.bean.respone;

import com.zalrezo.gundam.fengwo.ydl.bean.YDLSearchHotWordInfo;

import java.util.List;

/**
 * 云点精灵搜索热词响应实体
 */
public class YDLSearchHotWordRespone {
    /**
     * 热词文字链
     */
    public List<YDLSearchHotWordInfo> rdata;
}
