/*
 * Loads pages of 15 ScriptDAUItemInfo entries from the UserDAUList endpoint for the current user
 * and a DAUChannel that the caller passes as the third argument. The two-argument loadData does
 * nothing, so callers must use the overload that takes the channel. Requests go through one
 * ActivityHttpHelper created on first use with that call's listener, and mJson parses the body
 * into a ResultForPageListWrapper that is passed on unchanged.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.ScriptDAUItemInfo;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUListRequestInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultForPageListWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 突突列表加载数据
 */

public class ScriptDAUAllDataModel implements IHttpPageModel {

    private ActivityHttpHelper mActivityHttpHelper;
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            ResultForPageListWrapper<ScriptDAUItemInfo> result = (ResultForPageListWrapper<ScriptDAUItemInfo>) HttpUtil
                    .dataSwitch(data, new TypeToken<ResultForPageListWrapper<ScriptDAUItemInfo>>() {

                    });
            return result;
        }
    };

    @Override
    public void loadData(int page, IUIDataListener mListener) {

    }

    @Override
    public void loadData(int page, IUIDataListener mListener, Object parm) {
        // The unboxing happens before the try, so a null parm or one that is not an Integer throws
        // a NullPointerException or ClassCastException to the caller.
        int DAUChannel = (int) parm;
        try {
            ScriptDAUListRequestInfo requestInfo = new ScriptDAUListRequestInfo();
            requestInfo.setCurrentPage(page);
            // The page size is fixed at 15 no matter which page is requested.
            requestInfo.setPageSize(15);
            requestInfo.UserID = LoginManager.getInstance().getUid();
            requestInfo.DAUChannel = DAUChannel;
            String url = "http://app.service.example/api/UserDAUList?" + requestInfo.toPrames();
            // Created once, so the channel varies per call but the listener stays the one from the
            // first call.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
            }
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
