/*
 * Loads one page of voucher games for the logged-in user. loadData(page, listener) fills a
 * GameVoucherRequestInfo with the page, user ID and user name, then sends it as a GET query. The
 * json parser reads the reply as a ResultForPageWrapper of a VoucherListInfo array, and the
 * three-argument loadData sends nothing.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.VoucherListInfo;
import com.zalrezo.gundam.fengwo.bean.request.GameVoucherRequestInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class GameVoucherListModel implements IHttpPageModel
{

	private ActivityHttpHelper activityHttpHelper;

	private IAnalysisJson json = new IAnalysisJson()
	{
		@Override
		public Object getData(String result)
		{
			return HttpUtil.dataSwitch(result, new TypeToken<ResultForPageWrapper<VoucherListInfo[]>>()
			{
			});
		}
	};

	@Override
	public void loadData(int page, IUIDataListener listener, Object info)
	{

	}

	@Override
	public void loadData(int page, IUIDataListener listener)
	{
		GameVoucherRequestInfo requestInfo = new GameVoucherRequestInfo();
		requestInfo.setCurrentPage(page);
		// The user ID and name are read from LoginManager on each call and are not cached in the
		// model.
		requestInfo.UserID = LoginManager.getInstance().getUid();
		requestInfo.UserName = LoginManager.getInstance().getUserName();
		// The first call's listener stays bound for all later pages.
		if (activityHttpHelper == null)
		{
			activityHttpHelper = new ActivityHttpHelper(listener, json);
		}
		try
		{
			String url = "http://app-service.example/api/VoucherGames" + "?" + requestInfo.toPrames();
			activityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
