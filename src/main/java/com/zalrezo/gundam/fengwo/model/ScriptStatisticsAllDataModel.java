/*
 * Requests one page of detail statistics for one item, picked by OnlyID, for the logged-in user,
 * and hands the reply to the caller's listener. loadData fills a request object, appends its
 * parameters to the endpoint URL and sends a GET through an HTTP helper that is created once. The
 * helper parses the body with mJson into a ResultRdataWrapper of
 * DataStatisticsScriptDetailResultInfo.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.request.LivingDetailV1RequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.DataStatisticsScriptDetailResultInfo;
import com.zalrezo.gundam.fengwo.model.inf.IScrpitStatisticsDetailModel;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 总数据
 */
public class ScriptStatisticsAllDataModel implements IScrpitStatisticsDetailModel {

	/**
	 * Created on the first loadData call with that call's listener and parser. Later calls reuse
	 * this same instance.
	 */
	private ActivityHttpHelper		mActivityHttpHelper;

	private IAnalysisJson	mJson	= new IAnalysisJson() {

										@Override
										public Object getData(String json) {
											return HttpUtil
													.dataSwitch(
															json,
															new TypeToken<ResultRdataWrapper<DataStatisticsScriptDetailResultInfo>>() {
															});
										}
									};

	/**
	 * The page size is fixed at 15, so page 2 sends CurrentPage=2 and PageSize=15. Any exception
	 * while building or sending is printed and swallowed, so this method never throws to its
	 * caller.
	 */
	@Override
	public void loadData(String OnlyID, int page, IUIDataListener mListener) {
		try {
			LivingDetailV1RequestInfo info = new LivingDetailV1RequestInfo();
			info.CurrentPage = page;
			info.PageSize = 15;
			info.UserID = LoginManager.getInstance().getUid();
			info.OnlyID = OnlyID;
			String url = "http://api.example/api/LivingDetailV1?" + info.toPrames();
			if (null == mActivityHttpHelper) {
				mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
			}
			mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
