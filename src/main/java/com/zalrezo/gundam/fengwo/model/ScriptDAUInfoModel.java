/*
 * Fetches one ScriptDAUInfo record for the logged-in user from the UserDAU endpoint and parses it
 * into a ResultWrapper. Only loadData(listener) sends a request; the overload with an extra object
 * does nothing. As in the sibling models, one ActivityHttpHelper is created lazily and reused.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.ScriptDAUInfo;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUInfoRequestInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class ScriptDAUInfoModel implements IHttpModel {
    private ActivityHttpHelper activityHttpHelper;
    private IAnalysisJson json = new IAnalysisJson() {
        @Override
        public Object getData(String data) {

            return HttpUtil.dataSwitch(data, new TypeToken<ResultWrapper<ScriptDAUInfo>>() {

            });
        }
    };

    @Override
    public void loadData(IUIDataListener dataListener) {
        // The uid is read at call time, so each request uses whoever is logged in at that moment.
        long uid = LoginManager.getInstance().getUid();

        ScriptDAUInfoRequestInfo requestInfo = new ScriptDAUInfoRequestInfo();
        requestInfo.UserID = uid;
        // Built outside the try with the first listener; a later call's listener is not passed to
        // it.
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(dataListener,
                    json);
        }
        // Only sending is guarded; a failure is printed and the caller gets no error.
        try {
            activityHttpHelper.sendGetRequest(this, "http://app.service.example/api/UserDAU?" + requestInfo.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(IUIDataListener dataListener, Object o) {

    }
}
