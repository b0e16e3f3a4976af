package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;

/**
 * 脚本统计详情页面接口
 *
 */
public interface IScriptStatisticsDetailView
{

    /**
     * 获取分页请求数据
     *
     * @return
     */
    ScriptDAUDetailListRequestInfo getRequestInfo();
}
