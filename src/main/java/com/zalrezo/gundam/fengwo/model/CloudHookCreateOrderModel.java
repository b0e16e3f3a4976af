/*
 * Creates a script order on the app service. sendYGJCreateOrderRequest fills a
 * YGJCreateOrderRequestInfo from its arguments, the logged-in user and a stored notice time, then
 * sends it as a GET query. The json parser reads the reply as a ResultWrapper of
 * YGJOrderDetailInfo. Both IHttpModel loadData overloads are empty, so callers must use
 * sendYGJCreateOrderRequest.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.YGJCreateOrderRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 功能：创建订单
 * ============================
 */
public class CloudHookCreateOrderModel implements IHttpModel
{

	private ActivityHttpHelper activityHttpHelper;

	private IAnalysisJson json = new IAnalysisJson()
	{
		@Override
		public Object getData(String result)
		{
			return HttpUtil.dataSwitch(result, new TypeToken<ResultWrapper<YGJOrderDetailInfo>>()
			{
			});
		}
	};

	/**
	 * This is left empty, so calling either interface entry point sends no request.
	 */
	@Override
	public void loadData(IUIDataListener mListener)
	{

	}

	@Override
	public void loadData(IUIDataListener mListener, Object info)
	{

	}

	public void sendYGJCreateOrderRequest(IUIDataListener listener, long topicId, long scriptID, String OnlyID)
	{
		if (activityHttpHelper == null)
		{
			// This is built on the first call only; listeners passed on later calls are not used.
			activityHttpHelper = new ActivityHttpHelper(listener, json);
		}
		try
		{
			YGJCreateOrderRequestInfo baseRequestInfo = new YGJCreateOrderRequestInfo();
			baseRequestInfo.UserId = LoginManager.getInstance().getUid();
			baseRequestInfo.TopicID = topicId;
			baseRequestInfo.ScriptID = scriptID;
			baseRequestInfo.OnlyID = OnlyID;
			// LastReadTime is read from the shared preference "notices.LastTime" and falls back to
			// the fixed default string when nothing has been stored.
			baseRequestInfo.LastReadTime = SharepreferenceUtils.getSharedPreferencesToString("notices.LastTime", "2016-11-01 00:00:00");
			String url = "http://app-service.example/api/YGJCreateOrder" + "?" + baseRequestInfo.toPrames();
			// All fields are sent as the GET query; exceptions from building or sending are
			// printed and not rethrown.
			activityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
