/*
 * Loads the detail data for one game and reports the outcome to an IAppMarketGameDetailActivity.
 * The constructor builds a JSON parser that produces a ResultWrapper of
 * AppMarketGameDetailResponeInfo and a listener that casts its argument back to that type and
 * picks the view's loadsuccess, onLoadEmpty or onLoadFailed callback. It hands both, with the game
 * id and mRefId, to an AppMarketGameDetailModel, and sendRequest starts the request through that
 * model. getTodayServiceTxt is a separate string helper.
 */
package com.zalrezo.gundam.fengwo.appmarket.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.appmarket.inf.IAppMarketGameDetailActivity;
import com.zalrezo.gundam.fengwo.appmarket.model.AppMarketGameDetailModel;
import com.zalrezo.gundam.fengwo.appmarket.respone.AppMarketGameDetailResponeInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 游戏详情相关逻辑处理
 */
public class AppMarketGameDetailPresenter
{

	private int mGameId;
	private Context mContext;
	
	private IAppMarketGameDetailActivity mIAppMarketGameDetailActivity;
	
	private AppMarketGameDetailModel       mAppMarketGameDetailModel;
	private IUIDataListener                              mDataListener;
	private IAnalysisJson                                analysisJson;	

	public AppMarketGameDetailPresenter(Context mContext, IAppMarketGameDetailActivity iAppMarketGameDetailActivity, int gameId,int mRefId)
	{
		this.mContext = mContext;
		this.mIAppMarketGameDetailActivity = iAppMarketGameDetailActivity;
		this.mGameId = gameId;
		mDataListener = new IUIDataListener()
		{
			@Override
			public void uiDataSuccess(Object model)
			{
				CLog.i(AppMarketGameDetailPresenter.class.getSimpleName(), "解析成功");
				// 根据Code判断是否加载成功
				@SuppressWarnings("unchecked")
				ResultWrapper<AppMarketGameDetailResponeInfo> modelList = (ResultWrapper<AppMarketGameDetailResponeInfo>) model;
				// A code other than 1 is shown as an empty result, not a failure, and the data is
				// not read.
				if (modelList.getCode() != 1)
				{
					mIAppMarketGameDetailActivity.onLoadEmpty();
				}
				else
				{
					AppMarketGameDetailResponeInfo result = modelList.getData();
					mIAppMarketGameDetailActivity.loadsuccess(result);
				}
			}

			@Override
			public void uiDataError(VolleyError error)
			{
				CLog.i(AppMarketGameDetailPresenter.class.getSimpleName(), "解析失败");
				// Transport or parse errors go to onLoadFailed, which is kept apart from the empty
				// state above.
				mIAppMarketGameDetailActivity.onLoadFailed();

			}
		};

		analysisJson = new IAnalysisJson()
		{
			@Override
			public Object getData(String json)
			{
				CLog.i(AppMarketGameDetailPresenter.class.getSimpleName(), "返回成功-------" + json);
				// The anonymous TypeToken subclass keeps the full generic type at runtime, so
				// dataSwitch is given ResultWrapper<AppMarketGameDetailResponeInfo> rather than a
				// raw ResultWrapper.
				return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<AppMarketGameDetailResponeInfo>>()
				{
				});

			}
		};
		// The model is built after both callbacks are assigned, so it receives non-null listener
		// and parser objects.
		mAppMarketGameDetailModel = new AppMarketGameDetailModel(mDataListener,analysisJson,mGameId,mRefId);
		
	}

	public void sendRequest()
	{
		mAppMarketGameDetailModel.sendGetRequest(mContext);
	}
	
	// 去掉字符串中的所有逗号
	public String getTodayServiceTxt(String strData)
	{
		// Splits on commas and joins the pieces, e.g. "1,234,567" gives "1", "234", "567" and then
		// "1234567"; a null strData throws NullPointerException.
		String[] str = strData.split(",");
		String str_data = "";
		for ( int i = 0; i< str.length;i++)
		{
			 str_data += str[i];
		}
		
		return str_data;
	}
}
