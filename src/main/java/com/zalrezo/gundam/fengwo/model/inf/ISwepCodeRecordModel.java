/*
 * Contract returning the recorded scan entries as a list of SweepCodeScriptInfo.
 */
package com.zalrezo.gundam.fengwo.model.inf;

import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;

import java.util.List;

/**
 * 扫一扫详情
 */
public interface ISwepCodeRecordModel {
    List<SweepCodeScriptInfo> getRecord();
}
