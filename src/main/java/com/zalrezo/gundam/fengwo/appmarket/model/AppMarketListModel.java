/*
 * Loads a page of games for an ad entry, chosen by its command: "YXZT" requests a topic's games
 * and "YXFL" a category's games, each 20 per page. A single HTTP helper is created on the first
 * call with that call's listener and the shared parser. Later calls reuse it, so listeners passed
 * afterwards are never used. Parsed results reach the listener, not the caller.
 */
package com.zalrezo.gundam.fengwo.appmarket.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.AppMarketListResponseInfo;
import com.zalrezo.gundam.fengwo.bean.FLCategoryGamesRequestInfo;
import com.zalrezo.gundam.fengwo.bean.FLTopicGamesRequestInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class AppMarketListModel {

    private ActivityHttpHelper mFLCategoryGamesHttpHelper;

    /**
     * The type token keeps the full generic wrapper type, so the raw response is converted into a
     * wrapped list-response object rather than an untyped map.
     */
    private IAnalysisJson mTodayNewServerJson = new IAnalysisJson() {
        @Override
        public Object getData(String rawString) {
            return HttpUtil.dataSwitch(rawString, new TypeToken<ResultWrapper<AppMarketListResponseInfo>>() {
            });
        }
    };


    public void loadDataByCommand(IUIDataListener mListener, int currentPage, AdBaseInfo item) {
        if (mFLCategoryGamesHttpHelper == null) {
            mFLCategoryGamesHttpHelper = new ActivityHttpHelper(mListener, mTodayNewServerJson);
        }

        // A null item, or a command matching neither value, sends nothing, and the listener then
        // gets no callback.
        if (null != item) {
            String Command = item.Command;
            String commandArgs = item.CommandArgs;
            String url = null;
            if ("YXZT".equals(Command)) {
                url = "http://api.example/api/FLSTopicsGames?";
                // Long.valueOf runs outside any try, so a null or non-numeric argument throws
                // NumberFormatException straight to the caller before a request is built.
                sendWGZTRequest(currentPage, url, Long.valueOf(commandArgs));
            } else if ("YXFL".equals(Command)) {
                url = "http://api.example/api/FLCategoryGames?";
                sendWGFLRequest(currentPage, url, commandArgs);
            }
        }

    }

    /***
     * 请求游戏专题数据
     *
     */
    private void sendWGZTRequest(int currentPage, String url, long STID) {
        try {
            FLTopicGamesRequestInfo infoRequestInfo = new FLTopicGamesRequestInfo();
            infoRequestInfo.CurrentPage = currentPage;
            infoRequestInfo.PageSize = 20;
            infoRequestInfo.STID = STID;
            // The request parameters are appended to a URL that already ends in '?', so toPrames
            // output becomes the query string.
            mFLCategoryGamesHttpHelper
                    .sendGetRequest(BaseApplication.getInstance(), url + infoRequestInfo.toPrames(),
                            MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 请求网游分类数据
     *
     */
    private void sendWGFLRequest(int currentPage, String url, String FirstCategoryID) {
        try {
            FLCategoryGamesRequestInfo infoRequestInfo = new FLCategoryGamesRequestInfo();
            infoRequestInfo.CurrentPage = currentPage;
            infoRequestInfo.PageSize = 20;
            infoRequestInfo.FirstCategoryID = FirstCategoryID;
            // The second category id is always sent as "-1", alongside the first category id taken
            // from the ad entry.
            infoRequestInfo.SecondCategoryID = "-1";
            mFLCategoryGamesHttpHelper
                    .sendGetRequest(BaseApplication.getInstance(), url + infoRequestInfo.toPrames(),
                            MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
