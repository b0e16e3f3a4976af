/*
 * Loads one page of crack-game entries. loadData(page, listener) puts the page number in a
 * PageRequestInfo and sends it as a GET query. The json parser reads the reply as a
 * ResultForPageWrapper holding a CrackGameInfo array, and the three-argument loadData sends
 * nothing.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.request.PageRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 破功游戏参数Model
 * ============================
 */
public class CrackGamesModel implements IHttpPageModel
{
	private ActivityHttpHelper mActivityHttpHelper;
	private IAnalysisJson json = new IAnalysisJson()
	{
		@Override
		public Object getData(String result)
		{
			// The element type is an array, so each page's list arrives as CrackGameInfo[].
			return HttpUtil.dataSwitch(result, new TypeToken<ResultForPageWrapper<CrackGameInfo[]>>()
			{
			});
		}
	};

	@Override
	public void loadData(int page, IUIDataListener mListener, Object info)
	{

	}

	@Override
	public void loadData(int page, IUIDataListener mListener)
	{
		PageRequestInfo pageRequestInfo = new PageRequestInfo();
		pageRequestInfo.setCurrentPage(page);
		// The helper and the listener from the first page load are kept for every later page.
		if (mActivityHttpHelper == null)
		{
			mActivityHttpHelper = new ActivityHttpHelper(mListener, json);
		}
		try
		{
			String url = "http://app-service.example/api/CrackGames" + "?" + pageRequestInfo.toPrames();
			mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
