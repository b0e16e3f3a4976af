/*
 * Sends the home-page DefaultPage request for the logged-in user. The response goes to the
 * listener and parser given at construction, through one ActivityHttpHelper created on the first
 * sendRequest.
 */
package com.zalrezo.gundam.fengwo.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.ui.inf.IIndexListModel;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.DefaultPageRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 首页 帖子列表请求
 */
public class IndexListModel implements IIndexListModel {

    private IUIDataListener dataListener;
    private IAnalysisJson analysisJson;
    /**
     * Http请求帮助类
     */
    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Both objects are held until the helper is made, which then binds them for every later
     * request.
     */
    public IndexListModel(IUIDataListener dataListener, IAnalysisJson analysisJson) {
        this.dataListener = dataListener;
        this.analysisJson = analysisJson;
    }

    @Override
    public void getTopicInfoList() {

    }

    @Override
    public void sendRequest(Context mContext) {
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(dataListener, analysisJson);
        }
        try {

            DefaultPageRequestInfo info = new DefaultPageRequestInfo();
            // User id and name are read at send time, so each request reflects the current login.
            info.UserID = LoginManager.getInstance().getUid();
            info.UserName = LoginManager.getInstance().getUserName();
            String url = "http://host.example/api/DefaultPage?" + info.toPrames();
            mActivityHttpHelper.sendGetRequest(mContext, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Failures while building or sending are printed and not passed on to the caller.
            e.printStackTrace();
        }

    }

}
