/*
 * Loads the app market home data for an AppMarketView. The constructor builds a parser that turns
 * the JSON into ResultRdataWrapper<AppMarketHeardResultInfo> and a listener that chooses between
 * an empty page, a filled page and a failure, then passes both to an AppMarketModel.
 * sendGetRequest forwards a context and page number to that model, and initHeaderView only asks
 * the view to add its header. register and unregister have empty bodies.
 */
package com.zalrezo.gundam.fengwo.appmarket.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.appmarket.model.AppMarketModel;
import com.zalrezo.gundam.fengwo.appmarket.view.AppMarketView;
import com.zalrezo.gundam.fengwo.bean.AppMarketHearInfo;
import com.zalrezo.gundam.fengwo.bean.AppMarketHeardResultInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.download.util.Log;

import java.util.List;

public class AppMarketPresenter implements IBasePresenter 
{
	private AppMarketView                                     mAppMarketView;
	private Context                                                    mContext;
	private IAnalysisJson                                         analysisJson;
	private IUIDataListener                                     dataListener;
	private AppMarketModel                                   appMarketModel;
	
	public AppMarketPresenter(AppMarketView mAppMarketView, Context mContext)
	{
		this.mAppMarketView                    = mAppMarketView;
		this.mContext                                    = mContext;
		
		this.dataListener = new IUIDataListener()
		{
			@Override
			public void uiDataSuccess(Object model)
			{
				Log.e("huishou", "成功'");
				
				@SuppressWarnings("unchecked")
				ResultRdataWrapper<AppMarketHeardResultInfo> result = (ResultRdataWrapper<AppMarketHeardResultInfo>) model;

				// A code other than 1 shows the empty state; this branch does not call
				// setRefreshing.
				if (result.getCode() != 1)
				{
					mAppMarketView.onLoadEmpty();
				}
				else
				{	
					// The empty state is shown only when games and ads are each null or
					// empty; one non-empty list is enough to show the page.
					if((result.data.getGamesList() == null || result.data.getGamesList().size() == 0) && (result.data.getAdList() == null || result.data.getAdList().size() == 0))
					{
						mAppMarketView.onLoadEmpty();
					}
					else
					{
						// The rdata list becomes the header data and is passed alongside the
						// games, page info and ads in a single setHeardData call.
						List<AppMarketHearInfo>  appMarketHeardResultInfo = result.data.getRdata();

						mAppMarketView.setHeardData(appMarketHeardResultInfo,result.data.getGamesList(),result.data.getPages(),result.data.getAdList());
						
						// The success and refresh-end signals are sent only after the view has
						// been given its data.
						mAppMarketView.loadsuccess();
						mAppMarketView.setRefreshing();						
					}	
				}	
			}

			@Override
			public void uiDataError(VolleyError error)
			{
				Log.e("huishou", "失败");
				mAppMarketView.loadFailed();
				// Failure also ends the refresh, the same as the filled-page path.
				mAppMarketView.setRefreshing();
			}
		};

		this.analysisJson = new IAnalysisJson()
		{
			@Override
			public Object getData(String json)
			{
				Log.e("huishou",json);
				
				// The anonymous TypeToken subclass keeps the generic wrapper type at runtime for
				// dataSwitch; uiDataSuccess casts back to that same type.
				return HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<AppMarketHeardResultInfo>>() { });

			}
		};
		// Created last, so the model gets both callbacks already assigned.
		appMarketModel = new AppMarketModel(dataListener,analysisJson);
	}
		
	@Override
	public void register()
	{
		
	}

	@Override
	public void unregister()
	{
	}

	public void sendGetRequest(Context context ,int cur_page)
	{
		// cur_page is passed through unchanged; this presenter keeps no paging state of its own.
		appMarketModel.sendGetRequest(context,cur_page);
	}

	public void initHeaderView()
	{
		mAppMarketView.addHeaderView();		
	}
}
