/*
 * Posts the logged-in user's id and the time notices were last read, and parses the reply as a
 * ResultWrapper of CloudHookGameListResultInfo. Unlike YDLhookManamgerModel, it catches and prints
 * exceptions from building and sending the request. As a result, requestYDLGame does not pass them
 * on despite the interface's throws clause.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.YDLGameRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CloudHookGameListResultInfo;
import com.zalrezo.gundam.fengwo.model.inf.ICloudHookChooseGameModel;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class YDLhookviewModel implements ICloudHookChooseGameModel {


    /**
     * Built on the first call with that call's listener, then reused for every later request.
     */
    private ActivityHttpHelper activityHttpHelper;

    private IAnalysisJson analysisJson = new IAnalysisJson() {
        @Override
        public Object getData(String Data) {
            return HttpUtil.dataSwitch(Data, new TypeToken<ResultWrapper<CloudHookGameListResultInfo>>() {
            });
        }
    };
    @Override
    public void requestYDLGame(IUIDataListener mListener) {
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(mListener, analysisJson);
        }
        try {
            YDLGameRequestInfo info = new YDLGameRequestInfo();
            info.UserID = LoginManager.getInstance().getUid();
            // Read from shared preferences under "notices.LastTime". When nothing is stored there,
            // a fixed default time string is sent instead.
            info.LastReadTime = SharepreferenceUtils.getSharedPreferencesToString("notices.LastTime", "2016-11-01 00:00:00");
            String url = "http://api.example/fwapp/DefaultPage?";
            // Uses the same first argument and TIME_OUT4 timeout as YDLhookManamgerModel.
            activityHttpHelper.sendPostRequest(BaseApplication.getInstance(), url, info.getParams(), MyValues.getInstance().TIME_OUT4);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
