/*
 * Runs keyword searches and hot-keyword lookups, and records an analytics event for the last
 * search. loadData keeps one SearchRequestInfo across calls, updates its key and page, stamps
 * requestTime and sends a GET, parsed by mJson into ResultWrapper<SearchResultTotalInfo>.
 * loadDataHotKey uses its own helper and parser. shuJuMaiDian reads the stored request and time,
 * so it reflects the latest search.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.model.inf.ISearchModel;
import com.zalrezo.gundam.manager.ShuJuMaiDianManager;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.SearchResultTotalInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.model.request.SearchRequestInfo;
import com.zalrezo.gundam.model.request.StatisticsuInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.Date;

public class SearchModel implements ISearchModel {
	private ActivityHttpHelper		mActivityHttpHelper;

	/**
	 * One instance is reused and overwritten on every search, so only the latest key and page are
	 * kept.
	 */
	private SearchRequestInfo		mRequestInfo;

	private ActivityHttpHelper		mHotKeyActivityHttpHelper;

	/**
	 * Set just before each search is sent and read by shuJuMaiDian.
	 */
	private Date	requestTime;

	
	private IAnalysisJson mHotKeyJson=new IAnalysisJson() {
		
		@Override
		public Object getData(String json) {
			return HttpUtil.dataSwitch(json,new TypeToken<ResultWrapper<HotWorldResultInfo>>() {});
		}
	};
	
	private IAnalysisJson mJson = new IAnalysisJson() {

		@Override
		public Object getData(String json) {
			return HttpUtil.dataSwitch(
					json,
					new TypeToken<ResultWrapper<SearchResultTotalInfo>>() {
					});
		}

	};

	public SearchModel() {
	}

	/**
	 * Searches with an empty key.
	 */
	@Override
	public void loadData(int page, final IUIDataListener mListener) {
		loadData(page, mListener, "");
	}

	/**
	 * t must be a String or null. Any other type throws ClassCastException, which is caught and
	 * printed. Each helper is built on first use with that call's listener.
	 */
	@Override
	public void loadData(int page, IUIDataListener mListener, Object t) {
		try {
			if (null == mRequestInfo) {
				mRequestInfo = new SearchRequestInfo();
			}
			if (null == mActivityHttpHelper) {
				mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
			}
			mRequestInfo.setSearchKey((String) t);
			mRequestInfo.setCurrentPage(page);
			// Statistics parameters with fixed values are appended directly after the search
			// parameters.
			StatisticsuInfo info = new StatisticsuInfo(1, 1002, 100201);
			String url = "http://api.example/api/SearchV7?" + mRequestInfo.toPrames() + info.toPrames();
			
			requestTime=new Date();
			
			mActivityHttpHelper.sendGetRequest(this, url,
					MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A separate helper and parser keep hot-keyword replies (ResultWrapper<HotWorldResultInfo>)
	 * apart from search results.
	 */
	@Override
	public void loadDataHotKey(IUIDataListener mListener) {
		try {
			BaseRequestInfo info = new BaseRequestInfo();

			String url = "http://api.example/api/GetSearchKey?" + info.toPrames();
			if (null == mHotKeyActivityHttpHelper) {
				mHotKeyActivityHttpHelper = new ActivityHttpHelper(mListener,
						mHotKeyJson);
			}
			mHotKeyActivityHttpHelper.sendGetRequest(this, url,
					MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the code with the last search request and its send time. Before any loadData call,
	 * both are still null.
	 */
	@Override
	public void shuJuMaiDian(int Code) {
		ShuJuMaiDianManager.getInstance().ShuJuMaiDian_SSLS(BaseApplication.getInstance(), Code, mRequestInfo, requestTime);
	}
}
