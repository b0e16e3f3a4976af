/*
 * Loads home-screen shortcuts. loadGetHomeShortcutsData reads two timestamp strings from shared
 * preferences, under the keys "GetSTListNotice" and "crack_game_max_time". It sends them as
 * MaxSTTime and MaxGameTime in a GET query. The reply is parsed into a ResultRdataWrapper of
 * GetHomeShortcutsResultInfo and delivered through an ActivityHttpHelper that is created on the
 * first call and reused. This class only reads those preference keys.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.request.GetHomeShortcutsRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.GetHomeShortcutsResultInfo;
import com.zalrezo.gundam.fengwo.model.inf.IHomeHeaderModel;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class HomeHeaderModel implements IHomeHeaderModel {

    private ActivityHttpHelper mGetHomeShortcutsHttpHelper;


    private IAnalysisJson mGetHomeShortcutsJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            Object object = HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<GetHomeShortcutsResultInfo>>() {
            });
            return object;
        }
    };

    @Override
    public void loadGetHomeShortcutsData(IUIDataListener mListener) {
        try {
            GetHomeShortcutsRequestInfo getHomeShortcutsRequestInfo = new GetHomeShortcutsRequestInfo();
            // If a key has never been stored, the same fixed timestamp string is used as the
            // default. That way both fields are always sent with a value.
            String getSTListNotice = SharepreferenceUtils.getSharedPreferencesToString("GetSTListNotice", "2010-08-05 15:14:57");
            String crackGameMaxStartTimeResult = SharepreferenceUtils.getSharedPreferencesToString("crack_game_max_time", "2010-08-05 15:14:57");
            getHomeShortcutsRequestInfo.MaxSTTime = getSTListNotice;
            getHomeShortcutsRequestInfo.MaxGameTime = crackGameMaxStartTimeResult;
            String url = "http://app.vendor.example/api/GetHomeShortcuts?" + getHomeShortcutsRequestInfo.toPrames();
            // The helper is created only after the URL is built. It keeps the first listener, so
            // later calls report to that same listener.
            if (mGetHomeShortcutsHttpHelper == null) {
                mGetHomeShortcutsHttpHelper = new ActivityHttpHelper(mListener, mGetHomeShortcutsJson);
            }
            // This model is passed as the first argument, where GunDamActivityModel passes the
            // application instance.
            mGetHomeShortcutsHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Errors are printed only; no failure reaches the listener from here.
            e.printStackTrace();
        }
    }
}
