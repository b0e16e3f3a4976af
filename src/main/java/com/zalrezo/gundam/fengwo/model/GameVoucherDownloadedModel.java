/*
 * Reports a finished voucher game download. loadData(listener, info) sends the
 * GameVoucherRequestInfo fields as a GET query to the app service. HttpUtil.dataSwitch parses the
 * reply with no target type, and the one-argument loadData sends nothing.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.request.GameVoucherRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class GameVoucherDownloadedModel implements IHttpModel
{

	private ActivityHttpHelper activityHttpHelper;

	private IAnalysisJson json = new IAnalysisJson()
	{

		@Override
		public Object getData(String result)
		{
			return HttpUtil.dataSwitch(result);
		}
	};

	@Override
	public void loadData(IUIDataListener listener)
	{

	}

	/**
	 * 发起通知下载完成记录
	 *
	 * @param listener
	 * @param info
	 */
	@Override
	public void loadData(IUIDataListener listener, Object info)
	{
		// info must be a GameVoucherRequestInfo; any other type throws ClassCastException before
		// the try.
		GameVoucherRequestInfo requestInfo = (GameVoucherRequestInfo) info;
		// The first call's listener stays bound for all later notifications.
		if (activityHttpHelper == null)
		{
			activityHttpHelper = new ActivityHttpHelper(listener, json);
		}
		try
		{
			String url = "http://app-service.example/api/DownLoadNotify" + "?" + requestInfo.toPrames();
			activityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
