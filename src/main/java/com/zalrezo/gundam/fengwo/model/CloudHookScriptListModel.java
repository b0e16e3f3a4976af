/*
 * Loads the script list for one game. getScriptList posts the game ID, hook type and logged-in
 * user ID to the cloud service, and mJson reads the reply as a ResultWrapper of SZScriptListInfo.
 * The class implements no model interface, so callers call getScriptList directly.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.request.SZScriptListRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.SZScriptListInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 功能：加载脚本列表的model
 * ============================
 */
public class CloudHookScriptListModel
{

	private ActivityHttpHelper mActivityHttpHelper;

	private IAnalysisJson mJson = new IAnalysisJson()
	{

		@Override
		public Object getData(String result)
		{
			return HttpUtil.dataSwitch(result, new TypeToken<ResultWrapper<SZScriptListInfo>>()
			{
			});
		}
	};

	/**
	 * 加载脚本列表数据
	 *
	 * @param listener
	 */
	public void getScriptList(IUIDataListener listener, long GameId, String HookType)
	{
		SZScriptListRequestInfo requestInfo = new SZScriptListRequestInfo();
		requestInfo.GameId = GameId;
		requestInfo.HookType = HookType;
		// The user ID always comes from LoginManager at call time, not from the caller.
		requestInfo.UserId = LoginManager.getInstance().getUid();
		// Only the first call's listener is bound; later listeners go unused.
		if (mActivityHttpHelper == null)
		{
			mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
		}
		try
		{
			// The trailing "?" carries no query; all request fields go in the POST body.
			String url = "http://cloud-service.example/game/ScriptList?";
			mActivityHttpHelper.sendPostRequest(CloudHookScriptListModel.this, url, requestInfo.getParams(), MyValues.getInstance().TIME_OUT);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
