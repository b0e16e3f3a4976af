/*
 * Builds the hot-search-word request and posts it through an ActivityHttpHelper that is created on
 * first use and given the listener and JSON parser from the constructor, so replies go back to
 * whoever supplied that listener.
 */
package com.zalrezo.gundam.fengwo.ydl.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.ydl.bean.request.YDLSearchHotWordRequest;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLSearchGameNotDataViewContract;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 描述：搜索游戏无结果页面（热搜词）的model层
 */

public class YDLSearchGameNotDataViewModel implements YDLSearchGameNotDataViewContract.IModel {

    //UI返回的监听
    private IUIDataListener mDataListener;
    //请求网络数据的对象
    private ActivityHttpHelper mActivityHttpHelper;
    //解析JSon数据的对象
    private IAnalysisJson mAnalysisJson;

    /**
     * Both arguments are only stored here; they reach the helper when the first request is sent.
     */
    public YDLSearchGameNotDataViewModel(IUIDataListener dataListener, IAnalysisJson analysisJson) {
        this.mDataListener = dataListener;
        this.mAnalysisJson = analysisJson;
    }

    @Override
    public void sendGetRequest(Context mContext) {
        // The helper is created once on the first call and reused by later calls, so the listener
        // and parser it uses stay the ones given at construction.
        if (mActivityHttpHelper==null){
            mActivityHttpHelper = new ActivityHttpHelper(mDataListener,mAnalysisJson);
        }
        // Any exception while building the parameters or sending is printed and swallowed, so the
        // caller never gets an error from this method.
        try {
            YDLSearchHotWordRequest ydlSearchHotWordRequest= new YDLSearchHotWordRequest();
            String url = "http://game-api.example/fwapp/HotSearchWord?";
            // Despite the method name, the parameters are posted, with the shared timeout value
            // from MyValues.
            mActivityHttpHelper.sendPostRequest(mContext,url,ydlSearchHotWordRequest.getParams(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
