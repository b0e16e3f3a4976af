/*
 * Loads paged statistics data for the logged-in user. loadData(page, listener) builds a
 * YesterdayLivingV6RequestInfo with the page, user ID and a fixed page size, then sends it as a
 * GET query. mJson reads the reply as a ResultRdataWrapper of DataStatisticsResultInfo, and the
 * three-argument loadData does nothing.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.request.YesterdayLivingV6RequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.DataStatisticsResultInfo;
import com.zalrezo.gundam.fengwo.model.inf.IDataStatisticsModel;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class DataStatisticsModel implements IDataStatisticsModel {

    private ActivityHttpHelper mActivityHttpHelper;

    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String result) {
            // Unlike the other models here, this reply is read through ResultRdataWrapper rather
            // than ResultWrapper.
            return HttpUtil.dataSwitch(result, new TypeToken<ResultRdataWrapper<DataStatisticsResultInfo>>() {
            });
        }
    };

    @Override
    public void loadData(int page, IUIDataListener listener, Object info) {

    }

    /**
     * 加载网络数据
     *
     * @param page     页数
     * @param listener
     */
    @Override
    public void loadData(int page, IUIDataListener listener) {
        YesterdayLivingV6RequestInfo requestInfo = new YesterdayLivingV6RequestInfo();
        requestInfo.CurrentPage = page;
        requestInfo.UserID = LoginManager.getInstance().getUid();
        // The page size is fixed at 15 for every page, so the caller cannot choose it; only
        // CurrentPage changes between loads.
        requestInfo.PageSize = 15;
        // This is created only on the first load; listeners passed later are ignored.
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
        }
        try {
            String url = "http://app-service.example/api/YesterdayLivingV6" + "?" + requestInfo.toPrames();
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
