/*
 * Saves a user's personal script settings. loadData(listener, info) casts info and passes it to
 * upload, which copies selected fields into a map and posts it to the app service. The json parser
 * reads the reply as a ResultWrapper of CloudHookScriptInfo. The one-argument loadData does
 * nothing, and every upload reuses the single helper created on the first one.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.CloudHookScriptInfo;
import com.zalrezo.gundam.fengwo.bean.CloudHookScriptRequestInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.HashMap;

/**
 * 修改脚本个人配置的数据获取
 */
public class CloudHookScriptSetModel implements IHttpModel {

	private ActivityHttpHelper activityHttpHelper;

	private IAnalysisJson json = new IAnalysisJson() {
		@Override
		public Object getData(String result) {
			return HttpUtil.dataSwitch(result, new TypeToken<ResultWrapper<CloudHookScriptInfo>>() {
			});
		}
	};

	@Override
	public void loadData(IUIDataListener listener) {
		//DO Nothing
	}

	@Override
	public void loadData(IUIDataListener listener, Object info) {
		// An info that is not a CloudHookScriptRequestInfo throws ClassCastException here, before
		// any request is made.
		CloudHookScriptRequestInfo requestInfo = (CloudHookScriptRequestInfo) info;
		upload(listener, requestInfo);
	}

	public void upload(IUIDataListener listener, CloudHookScriptRequestInfo requestInfo){
		if(activityHttpHelper == null){
			activityHttpHelper = new ActivityHttpHelper(listener, json);
		}
		HashMap<String, String> hashMap = new HashMap<>();
		// UserID comes from the logged-in user, not from requestInfo. Number fields become text by
		// appending to "", e.g. a GameID of 12 gives "12".
		hashMap.put("UserID", "" + LoginManager.getInstance().getUid());
		hashMap.put("OnlyID", requestInfo.OnlyID);
		hashMap.put("GameID", "" + requestInfo.GameID);
		hashMap.put("ScriptID", "" + requestInfo.ScriptID);
		hashMap.put("ScriptSettingInfo", requestInfo.ScriptSettingInfo);
		// OrderID, OnlyID and ScriptSettingInfo are put as they are, with no URL encoding.
		hashMap.put("OrderID", requestInfo.OrderID);
		try {
			String url = "http://app-service.example/api/YGJUpdateScriptSetting?";
			activityHttpHelper.sendPostRequest(this, url, hashMap, MyValues.getInstance().TIME_OUT);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
