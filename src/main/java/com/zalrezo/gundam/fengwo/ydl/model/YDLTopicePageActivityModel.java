/*
 * Sends the detail request for one tag: the ID given at construction is copied into a
 * YDLTopicPageRequestInfo, whose map parameters are posted through an ActivityHttpHelper bound to
 * the caller's listener and parser.
 */
package com.zalrezo.gundam.fengwo.ydl.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.ydl.bean.request.YDLTopicPageRequestInfo;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class YDLTopicePageActivityModel  {

    //UI返回的监听
    private IUIDataListener mDataListener;
    //请求网络数据的对象
    private ActivityHttpHelper mActivityHttpHelper;
    //解析JSon数据的对象
    private IAnalysisJson mAnalysisJson;
    /**
     * Set once in the constructor, so every request from this object sends the same tag.
     */
    private int mTagId;

    public YDLTopicePageActivityModel(IUIDataListener dataListener, IAnalysisJson analysisJson, int tagId) {
        mDataListener = dataListener;
        this.mAnalysisJson = analysisJson;
        mTagId=tagId;
    }

    public void sendGetRequest(Context mContext) {
        // Created on the first send and reused afterwards.
        if (mActivityHttpHelper==null){
            mActivityHttpHelper = new ActivityHttpHelper(mDataListener,mAnalysisJson);
        }
        try {
            YDLTopicPageRequestInfo ydlTopicPageRequestInfo=new YDLTopicPageRequestInfo();
            ydlTopicPageRequestInfo.TagID=mTagId;
            String url = "http://game-api.example/fwapp/GameTagsDetail?";
            // The timeout here is the literal 30000, not the MyValues value the hot-word model
            // uses.
            mActivityHttpHelper.sendPostRequest(mContext,url,ydlTopicPageRequestInfo.getMapParams(),30000);
        } catch (Exception e) {
            // Failures are printed and not rethrown.
            e.printStackTrace();
        }
    }

}
