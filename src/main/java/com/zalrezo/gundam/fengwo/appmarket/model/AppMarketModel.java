/*
 * Requests a page of the game welfare list for the logged-in user. The constructor keeps the
 * listener and parser. sendGetRequest creates one HTTP helper from them on first use, fills in the
 * user id, user name, page size 10 and the given page, then sends a GET. The parsed results go to
 * the listener.
 */
package com.zalrezo.gundam.fengwo.appmarket.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.model.inf.IAppMarketModel;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.AppMarketRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class AppMarketModel implements IAppMarketModel {
    private IUIDataListener dataListener;
    private IAnalysisJson analysisJson;
    private ActivityHttpHelper mActivityHttpHelper;

    public AppMarketModel(IUIDataListener pageLoadViewLinstener, IAnalysisJson
            analysisJson) {
        this.dataListener = pageLoadViewLinstener;
        this.analysisJson = analysisJson;
    }

    @Override
    public void sendGetRequest(Context mContext, int page) {
        // The helper is built on first use and then reused, keeping the constructor's listener and
        // parser for every page request.
        if (mActivityHttpHelper == null)
            mActivityHttpHelper = new ActivityHttpHelper(dataListener, analysisJson);
        try {
            AppMarketRequestInfo infoRequestInfo = new AppMarketRequestInfo();
            infoRequestInfo.setUserID(LoginManager.getInstance().getUid());
            infoRequestInfo.setUserName(LoginManager.getInstance().getUserName());
            // With 10 items per page, page 3 would cover items 21 to 30 if pages count from 1.
            infoRequestInfo.setPageSize(10);
            infoRequestInfo.setCurrentPage(page);
            String resultUrl = HttpConstants.GET_GAME_WELFARE + infoRequestInfo.toPrames();
            mActivityHttpHelper.sendGetRequest(mContext, resultUrl, MyValues.getInstance
                    ().TIME_OUT);
        } catch (Exception e) {
            // Errors are printed only; neither the caller nor the listener receives any signal
            // from here.
            e.printStackTrace();
        }
    }
}
