/*
 * Fetches the UserDAUDetail list. The caller supplies a ready request object, whose parameters are
 * appended to the endpoint URL and sent as a GET. The reply is parsed into a ResultRdataWrapper of
 * ScriptDAUDetailListInfo and passed to the listener.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.ScriptDAUDetailListInfo;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class ScriptStatisticsDetailModel implements IHttpModel {

	private ActivityHttpHelper	activityHttpHelper;

	private IAnalysisJson		mJson	= new IAnalysisJson() {

											@Override
											public Object getData(String json) {
												return HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<ScriptDAUDetailListInfo>>() {
												});
											}
										};

	/**
	 * Does nothing. Only the overload that takes a request object sends a request.
	 */
	@Override
	public void loadData(IUIDataListener mListener) {

	}

	/**
	 * arg must be a ScriptDAUDetailListRequestInfo: any other type throws ClassCastException
	 * before the try block. A null arg passes the cast, then fails inside the try, where the error
	 * is printed and swallowed.
	 */
	@Override
	public void loadData(IUIDataListener mListener, Object arg) {
		ScriptDAUDetailListRequestInfo info = (ScriptDAUDetailListRequestInfo) arg;
		try {
			String url = "http://api.example/api/UserDAUDetail?" + info.toPrames();
			// Created once with the first caller's listener and reused by every later request.
			if (null == activityHttpHelper) {
				activityHttpHelper = new ActivityHttpHelper(mListener, mJson);
			}
			activityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

}
