package com.zalrezo.gundam.fengwo.model.inf;

import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;

/**
 * 数据统计列表
 */
public interface IDataStatisticsModel extends IHttpPageModel {
}
