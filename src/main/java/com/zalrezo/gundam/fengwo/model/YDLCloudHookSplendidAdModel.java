/*
 * Posts for activity strategy entries, reusing the request type of the on-hook strategy model, and
 * parses the reply into ResultRdataWrapper<YDLCloudHookSplendidAdResponeInfo>. The helper is built
 * on the first call with that call's listener and reused afterwards.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.appmarket.request.YDLCloudHookOnHookStrategyRequestInfo;
import com.zalrezo.gundam.fengwo.appmarket.respone.YDLCloudHookSplendidAdResponeInfo;
import com.zalrezo.gundam.fengwo.model.inf.IYDLCloudHookSplendidAdModel;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class YDLCloudHookSplendidAdModel implements IYDLCloudHookSplendidAdModel {

	private ActivityHttpHelper		mActivityHttpHelper;
	private IAnalysisJson			mJson	= new IAnalysisJson() {
												@Override
												public Object getData(String json) {
													return HttpUtil
															.dataSwitch(
																	json,
																	new TypeToken<ResultRdataWrapper<YDLCloudHookSplendidAdResponeInfo>>() {
																	});
												}
											};

	@Override
	public void loadData(int page, IUIDataListener mListener) {
		// Built outside the try, so an exception from the constructor reaches the caller.
		if (null == mActivityHttpHelper) {
			mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
		}

		try {
			YDLCloudHookOnHookStrategyRequestInfo requestInfo = new YDLCloudHookOnHookStrategyRequestInfo();
			requestInfo.CurrentPage = page;
			// Asks for up to 999 entries on the one requested page.
			requestInfo.PageSize = 999;
			// Uses TIME_OUT rather than getPostTimeOut. Exceptions while sending are printed and
			// swallowed.
			mActivityHttpHelper.sendPostRequest(this, "http://hook.example/fwapp/ActStrategy", requestInfo.getParams(),
					MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
