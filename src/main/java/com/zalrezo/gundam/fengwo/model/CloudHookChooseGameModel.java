/*
 * Loads the list of games to choose from. requestYDLGame posts the logged-in user's ID to the
 * cloud service, and analysisJson turns the reply into a ResultWrapper of
 * CloudHookGameListResultInfo. One ActivityHttpHelper, made on the first request, carries every
 * later one.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.YDLGameRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CloudHookGameListResultInfo;
import com.zalrezo.gundam.fengwo.model.inf.ICloudHookChooseGameModel;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 功能：选择游戏的Model
 * ============================
 */
public class CloudHookChooseGameModel implements ICloudHookChooseGameModel
{

	private ActivityHttpHelper activityHttpHelper;

	private IAnalysisJson analysisJson = new IAnalysisJson()
	{

		@Override
		public Object getData(String result)
		{
			// The empty anonymous TypeToken subclass keeps the full generic type for Gson, which a
			// plain class literal would lose to erasure.
			return HttpUtil.dataSwitch(result, new TypeToken<ResultWrapper<CloudHookGameListResultInfo>>()
			{
			});
		}
	};

	/**
	 * 加载游戏列表数据
	 *
	 * @param listener
	 */
	@Override
	public void requestYDLGame(IUIDataListener listener)
	{
		// This is created once, and the listener from the first call is kept for all later
		// requests.
		if (activityHttpHelper == null)
		{
			activityHttpHelper = new ActivityHttpHelper(listener, analysisJson);
		}
		try
		{
			YDLGameRequestInfo requestInfo = new YDLGameRequestInfo();
			requestInfo.UserID = LoginManager.getInstance().getUid();
			// Nothing follows the trailing "?"; parameters go in the POST body, and this request
			// uses TIME_OUT4 instead of TIME_OUT.
			String url = "http://cloud-service.example/fwapp/DefaultPage?";
			activityHttpHelper.sendPostRequest(BaseApplication.getInstance(), url, requestInfo.getParams(), MyValues.getInstance().TIME_OUT4);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
