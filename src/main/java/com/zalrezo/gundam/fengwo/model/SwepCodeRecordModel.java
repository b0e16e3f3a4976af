/*
 * Returns stored scan-code script records by passing straight through to the DAO's descending
 * query, with no filtering or caching.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;
import com.zalrezo.gundam.fengwo.model.inf.ISwepCodeRecordModel;
import com.zalrezo.gundam.tools.db.FwScriptInfoDao;

import java.util.List;

public class SwepCodeRecordModel implements ISwepCodeRecordModel {

	@Override
	public List<SweepCodeScriptInfo> getRecord() {
		return FwScriptInfoDao.getInstance().queryAllDesc();
	}
}
