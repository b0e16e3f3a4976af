/*
 * Posts a paged strategy request and hands the parsed reply to the caller's listener, with mJson
 * turning the response JSON into a BaseResultWrapper of StrategyResponeInfo.
 */
package com.zalrezo.gundam.fengwo.index.model;

import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.StrategyResponeInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.request.StrategyRequestInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * Describe: 所有线报
 */

public class CourseModel {
    /**
     * 请求Helper
     */
    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Parser handed to the helper; the anonymous TypeToken keeps the full generic type, so the
     * JSON maps to BaseResultWrapper<StrategyResponeInfo> rather than to a raw map.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            return HttpUtils.dataSwitch(json, new TypeToken<BaseResultWrapper<StrategyResponeInfo>>(){});
        }
    };

    public void loadData(int pager, IUIDataListener mListener) {
        

        // The helper is built only once, so the listener and parser from the first call stay in
        // use on later calls, even if a different listener is passed.
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);

        }

        try {
            String BASE_URL = "https://course.service.example/fwapp/GameStrategy?";

            StrategyRequestInfo requestInfo = new StrategyRequestInfo();
            requestInfo.CurrentPage = pager;
            // A page size of 999 fetches the entries in one page; the presenter asks for page 1.
            requestInfo.PageSize = 999;

            // Sends the request parameters as a POST with a timeout of 30000; exceptions thrown
            // while building or sending are only printed, and the listener gets no callback for
            // them.
            mActivityHttpHelper.sendPostRequest(this, BASE_URL, requestInfo.getMapParams(), 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
