/*
 * Fetches details for one game by its id. getGameInfoRequest puts the id into a GetGameInfo
 * request, appends that request's query parameters to the endpoint and sends a GET through a
 * lazily created ActivityHttpHelper. The helper's parser turns the reply into a
 * ResultForPageWrapper of CrackGameInfo. The helper keeps the listener from the first call.
 */
package com.zalrezo.gundam.fengwo.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.request.GetGameInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class GetGameInfoModel {
    /**
     * Built once; a different listener passed on a later call is not used.
     */
    private ActivityHttpHelper activityHttpHelper;

    /**
     * The TypeToken keeps the generic type, so the reply is deserialized as
     * ResultForPageWrapper<CrackGameInfo>.
     */
    private IAnalysisJson json = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            Object object = HttpUtil.dataSwitch(json,
                    new TypeToken<ResultForPageWrapper<CrackGameInfo>>() {
                    });
            return object;
        }
    };
    public void getGameInfoRequest(Context context, IUIDataListener mListener, long gameId) {
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(mListener, json);
        }
        try {
            GetGameInfo getGameInfo = new GetGameInfo();
            getGameInfo.GameID = gameId;
            String params = "http://app.vendor.example/api/GetGameInfo?" + getGameInfo.toPrames();
            activityHttpHelper.sendGetRequest(context, params, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Errors while building or sending are printed only; the listener is not told.
            e.printStackTrace();
        }
    }
}
