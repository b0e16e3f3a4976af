/*
 * Loads pages of the current user's list from the MyFavoriteListV5 endpoint and parses each page
 * into a ResultForPageWrapper of TwitterInfo arrays. loadData(page, listener) builds a
 * BaseIndexRequestInfo with the page and user id and sends a GET through one lazily created
 * ActivityHttpHelper. The overload taking an id does nothing, so no request can be made with an
 * id.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.model.inf.IScripttNewRunModel;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 喜欢和新跑 通用model
 */
public class ScriptNewRunModel implements IScripttNewRunModel {
    private ActivityHttpHelper mActivityHttpHelper;
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            // Returns the parsed page wrapper with no post-processing.
            return HttpUtil.dataSwitch(data,
                    new TypeToken<ResultForPageWrapper<TwitterInfo[]>>() {

                    });
        }
    };


    @Override
    public void loadData(int page, IUIDataListener mListener, Object id) {

    }

    @Override
    public void loadData(int page, IUIDataListener mListener) {
        try {
            // The endpoint is fixed; both list kinds named in the class comment go through this
            // same URL.
            String baseUrl = "http://app.service.example/api/MyFavoriteListV5?";
            BaseIndexRequestInfo requestInfo = new BaseIndexRequestInfo();
            requestInfo.setCurrentPage(page);
            requestInfo.setUserID(LoginManager.getInstance().getUid());
            String url = baseUrl + requestInfo.toPrames();
            // Created on the first call with that listener and reused afterward.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
            }
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
