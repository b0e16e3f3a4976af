/*
 * Posts a channel query and passes the parsed ResultWrapper<ChannelsV2Info> to the listener.
 * loadData casts its argument to the request type and calls requestChannel. requestChannel builds
 * a new helper on every call and posts the request's parameters with the post timeout.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.request.YDLChannelsRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.ChannelsV2Info;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.YDLCloudHookChooseGameChannelView;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class YDLCloudHookChooseGameChannelModel implements IHttpModel {

	private ActivityHttpHelper	mHttpHelper;
	private IAnalysisJson		mJson	= new IAnalysisJson() {

											@Override
											public Object getData(String json) {
												return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<ChannelsV2Info>>() {
												});
											}

										};

	/**
	 * Does nothing. Only the overload that takes a request object sends a request.
	 */
	@Override
	public void loadData(IUIDataListener mListener) {
	}

	@Override
	public void loadData(IUIDataListener mListener, Object o) {
		// The log tag is the view's class name, not this model's.
		CLog.i(YDLCloudHookChooseGameChannelView.class.getSimpleName(), "YDLCloudHookChooseGameChannelView() - loadData");
		// o must be a YDLChannelsRequestInfo: any other type throws ClassCastException here,
		// outside any try. A null o passes the cast, then fails in getParams inside
		// requestChannel's try, where it is printed.
		YDLChannelsRequestInfo info = (YDLChannelsRequestInfo) o;
		requestChannel(mListener, info);
	}

	private void requestChannel(IUIDataListener mListener, YDLChannelsRequestInfo info) {
		// Replaced on every call, so each request reports to the listener passed with it.
		mHttpHelper = new ActivityHttpHelper(mListener, mJson);
		try {
			mHttpHelper.sendPostRequest(this, "http://hook.example/Game/ChannelsV2", info.getParams(),
					MyValues.getInstance().getPostTimeOut());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
