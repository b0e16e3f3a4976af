/*
 * Loads pages of the current user's scripts from the MyScriptListV1 endpoint. loadData builds a
 * BaseIndexRequestInfo with the page and user id, creates an ActivityHttpHelper once with the
 * first listener and mJson, and sends a GET. mJson parses the body into a ResultRdataWrapper of
 * MyPublicMakedResultInfo, which the helper receives unchanged. The overload taking an extra
 * object does nothing.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.respone.MyPublicMakedResultInfo;
import com.zalrezo.gundam.fengwo.model.inf.IMyPublicMakedModel;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class MyPublicMakedModel implements IMyPublicMakedModel {

    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * Parses into the rdata wrapper with no post-processing of its items.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            ResultRdataWrapper<MyPublicMakedResultInfo> entity = HttpUtil.dataSwitch(
                    data, new TypeToken<ResultRdataWrapper<MyPublicMakedResultInfo>>() {

                    });
            return entity;
        }
    };

    /**
     * 加载数据
     */
    @Override
    public void loadData(int page, IUIDataListener mListener) {
        // Building the URL and sending are both inside the try, so any exception is printed and
        // swallowed, and the caller gets no error from here.
        try {
            BaseIndexRequestInfo requestInfo = new BaseIndexRequestInfo();
            requestInfo.setCurrentPage(page);
            requestInfo.setUserID(LoginManager.getInstance().getUid());
            String url = "http://app.service.example/api/MyScriptListV1?" + requestInfo.toPrames();
            // Created on the first call only; a different listener on a later call is not used.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
            }
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(int page, IUIDataListener mListener, Object object) {

    }
}
