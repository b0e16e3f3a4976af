package com.zalrezo.gundam.fengwo.model.inf;

import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;

/**
 * 模式
 */
public interface ICloudWhereasMethodModel extends IHttpModel {
}
