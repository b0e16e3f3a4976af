package com.zalrezo.gundam.fengwo.model.inf;

import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;

/**
 * 我的兵工厂（运行脚本）
 */
public interface IScripttNewRunModel extends IHttpPageModel {
}
