/*
 * Fetches a script's configuration. loadData(listener, info) sends the CloudHookScriptRequestInfo
 * fields as a GET query to the app service. The json parser reads the reply as a ResultWrapper of
 * CloudHookScriptInfo, and the one-argument loadData sends nothing.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.CloudHookScriptInfo;
import com.zalrezo.gundam.fengwo.bean.CloudHookScriptRequestInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class CloudHookScriptConfigModel implements IHttpModel
{

	private ActivityHttpHelper activityHttpHelper;

	private IAnalysisJson json = new IAnalysisJson()
	{
		@Override
		public Object getData(String result)
		{
			return HttpUtil.dataSwitch(result, new TypeToken<ResultWrapper<CloudHookScriptInfo>>()
			{
			});
		}
	};

	@Override
	public void loadData(IUIDataListener mListener)
	{

	}

	@Override
	public void loadData(IUIDataListener mListener, Object info)
	{
		// info must be a CloudHookScriptRequestInfo; the cast is outside the try, so a wrong type
		// throws to the caller.
		CloudHookScriptRequestInfo requestInfo = (CloudHookScriptRequestInfo) info;
		// The helper and the listener from the first load are kept for all later loads.
		if (activityHttpHelper == null)
		{
			activityHttpHelper = new ActivityHttpHelper(mListener, json);
		}
		try
		{
			String url = "http://app-service.example/api/YGJScriptSetting" + "?" + requestInfo.toPrames();
			activityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
