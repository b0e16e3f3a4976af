/*
 * Requests the hot-topic list. loadData builds the GetSTListV1 URL from base request parameters
 * and sends it through a lazily created ActivityHttpHelper. The helper's parser turns the JSON
 * into ResultWrapper<TopicsResultTotalInfo> and saves the notices' MaxTime in shared preferences
 * before handing the result on.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicsResultTotalInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 热门话题
 */
public class HotActModel implements IHttpModel {

    /**
     * Runs on each response, overwriting the MaxTime stored under the key GetSTListNotice every
     * time.
     */
    private IAnalysisJson analysisJson = new IAnalysisJson() {

        @Override
        public Object getData(String josnStr) {
            Object mBaseResult = null;
            mBaseResult = HttpUtil.dataSwitch(josnStr, new TypeToken<ResultWrapper<TopicsResultTotalInfo>>() {
            });
            ResultWrapper<TopicsResultTotalInfo> resultInfoList = (ResultWrapper<TopicsResultTotalInfo>) mBaseResult;
            String maxTime = resultInfoList.getData().notices.MaxTime;
            SharepreferenceUtils.setSharedPreferencesToString("GetSTListNotice", maxTime);
            return mBaseResult;
        }
    };
    private ActivityHttpHelper activityHttpHelper;

    @Override
    public void loadData(IUIDataListener mListener) {
        // 得到 热门话题的url
        String url = null;
        try {
            // If building the parameters throws, url stays null and is still passed to the helper.
            url = "http://host.example/api/GetSTListV1?" + new BaseRequestInfo().toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The helper is built once, so it keeps the listener from the first call; listeners passed
        // later are not used.
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(mListener, analysisJson);
        }
        try {
            activityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(IUIDataListener loadDataListener, Object param) {

    }

}
