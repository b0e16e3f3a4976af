/*
 * Sends requests from scanned codes. load treats its string as a full URL and issues an unsigned
 * GET; loadForKey builds the extraction-code URL and hands it to load. Replies are parsed into
 * ResultWrapper<String>, and the last URL sent is kept for getCurrPath.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.request.SweepCodeRequestInfo;
import com.zalrezo.gundam.fengwo.model.inf.ISweepCodeModel;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class SweepCodeModel implements ISweepCodeModel {
	private String					mCurrPath;

	private ActivityHttpHelper		mActivityHttpHelper;

	private IAnalysisJson mJson = new IAnalysisJson() {

		@Override
		public Object getData(String json) {
			return  HttpUtil.dataSwitch(
					json, new TypeToken<ResultWrapper<String>>() {
					});
		}

	};
	

	/**
	 * Exceptions reach the caller. mCurrPath is set before sending, so it holds the URL even if
	 * sending throws.
	 */
	@Override
	public void load(String mCodeResult,IUIDataListener iu) throws Exception{
		if(mActivityHttpHelper==null){
			mActivityHttpHelper=new ActivityHttpHelper(iu,mJson);
		}
		mCurrPath=mCodeResult;
		mActivityHttpHelper.sendGetRequestForNotSign(this, mCurrPath, MyValues.getInstance().TIME_OUT);
	}

	@Override
	public void loadForKey(String key,IUIDataListener iu) throws Exception{
		SweepCodeRequestInfo info=new SweepCodeRequestInfo();
		info.ExtractionCode=key;
		String url="http://code.example/api/ScanExtractionCode?"+info.toPrames();
		this.load(url, iu);
	}

	/**
	 * Null until load has run at least once.
	 */
	@Override
	public String getCurrPath() {
		return mCurrPath;
	}

	
}
