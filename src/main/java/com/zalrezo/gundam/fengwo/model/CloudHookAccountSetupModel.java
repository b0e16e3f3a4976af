/*
 * Sends the two account-setup requests to the app service. loadData fetches the account info for a
 * game order by GET, and commitUserInfo posts updated login and script settings. Each method has
 * its own ActivityHttpHelper, created on its first call with that call's listener and parser and
 * reused afterwards, so the two requests never share a callback. Neither method returns anything,
 * and exceptions thrown while building or sending are printed and swallowed.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.AccountSetupExtraInfo;
import com.zalrezo.gundam.fengwo.bean.request.AccountSetupRequestInfo;
import com.zalrezo.gundam.fengwo.bean.request.YGJUpdateLoginInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CloudHookAccountSetupModel
{
	private ActivityHttpHelper mActivityHttpHelper;

	private ActivityHttpHelper mCommitActivityHttpHelper;

	/**
	 * 请求账户配置信息
	 *
	 * @param mListener
	 * @param mAnalysisJson
	 * @param extraInfo
	 */
	public void loadData(IUIDataListener mListener, IAnalysisJson mAnalysisJson, AccountSetupExtraInfo extraInfo)
	{
		// The helper is built only on the first call, so the listener and parser passed then serve
		// every later loadData; those passed on later calls are not used.
		if (mActivityHttpHelper == null)
		{
			mActivityHttpHelper = new ActivityHttpHelper(mListener, mAnalysisJson);
		}
		AccountSetupRequestInfo info = new AccountSetupRequestInfo();
		// This runs outside the try, so a null extraInfo throws NullPointerException to the caller
		// before any request is made.
		info.TopicID = extraInfo.GameID;
		info.OrderID = extraInfo.OrderID;
		try
		{
			// The request fields travel as the GET query string; any exception from building or
			// sending is only printed.
			String url = "http://app-service.example/api/GetUserGameInfo" + "?" + info.toPrames();
			mActivityHttpHelper.sendGetRequest(BaseApplication.getInstance(), url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public void commitUserInfo(IUIDataListener mListener, IAnalysisJson mAnalysisJson, YGJUpdateLoginInfo info)
	{
		if (mCommitActivityHttpHelper == null)
		{
			// This is created on the first commit only and is separate from the load helper, so
			// commits keep their own first listener.
			mCommitActivityHttpHelper = new ActivityHttpHelper(mListener, mAnalysisJson);
		}
		Map<String, String> map = new HashMap<String, String>();
		// Appending "" turns each non-string value into its text form, e.g. a ScriptID of 7
		// becomes "7"; all these values go in the POST body.
		map.put("UserID", info.getUserID() + "");// string
		map.put("LoginChannel", info.LoginChannel);// string
		map.put("LoginType", info.LoginType);// string
		try
		{
			// Only the login name is URL-encoded here; if encoding throws
			// UnsupportedEncodingException, the LoginName key is left out and the rest of the map
			// is still sent.
			map.put("LoginName", URLEncoder.encode(info.LoginName, "utf-8"));// string
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		map.put("LoginPwd", info.LoginPwd);// string
		map.put("ScriptID", info.ScriptID + "");// string
		map.put("GameID", info.GameID + "");// string
		map.put("OnlyID", info.OnlyID);// string
		map.put("OrderID", info.OrderID + "");// string
		map.put("ScriptSettingInfo", info.ScriptSettingInfo);// string
		map.put("IsUpdateScript", String.valueOf(info.IsUpdateScript));
		BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
		try
		{
			// The query string comes from a fresh BaseRequestInfo with nothing set by this method;
			// every account field travels in the POST body map.
			String url = "http://app-service.example/api/YGJUpdateLoginInfo" + "?" + baseRequestInfo.toPrames();
			mCommitActivityHttpHelper.sendPostRequest(BaseApplication.getInstance(), url, map, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
