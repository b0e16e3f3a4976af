/*
 * Posts the logged-in user's id and name to fetch a game list, and parses the reply as a
 * ResultWrapper of YDLhookmanagerReselt. The helper is created on the first call with that
 * caller's listener and reused afterwards.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.YDLGameRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YDLhookmanagerReselt;
import com.zalrezo.gundam.fengwo.model.inf.ICloudHookChooseGameModel;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class YDLhookManamgerModel implements ICloudHookChooseGameModel {
    private ActivityHttpHelper activityHttpHelper;

    private IAnalysisJson json = new IAnalysisJson() {
        @Override
        public Object getData(String Data) {
            return HttpUtil.dataSwitch(Data, new TypeToken<ResultWrapper<YDLhookmanagerReselt>>() {
            });
        }
    };

    @Override
    public void requestYDLGame(IUIDataListener mListener) throws Exception {
        // There is no try here, so exceptions from building or sending the request reach the
        // caller, as the throws clause allows.
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(mListener, json);
        }
        YDLGameRequestInfo info = new YDLGameRequestInfo();
        info.UserID = LoginManager.getInstance().getUid();
        info.UserName = LoginManager.getInstance().getUserName();
        String url = "http://api.example/fwapp/OrderList?";
        // Passes the application instance as the first argument rather than the model, and uses
        // the TIME_OUT4 timeout from MyValues.
        activityHttpHelper.sendPostRequest(BaseApplication.getInstance(), url, info.getParams(), MyValues.getInstance().TIME_OUT4);
    }
}
