/*
 * Sends two kinds of request about server openings: a dated page of newly opened servers, 20 per
 * page, and an order for one opening by its id. Each kind has its own lazily created HTTP helper,
 * bound to the listener from its first call. Both helpers use the same parser, which reads a paged
 * list of server items.
 */
package com.zalrezo.gundam.fengwo.appmarket.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.TodayNewServerRequestInfo;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.request.OrderServerRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.List;

public class TodayNewServerModel {

    private ActivityHttpHelper mFLOpenServiceOrderHttpHelper;
    private ActivityHttpHelper mTodayNewServerActivityHttpHelper;

    /**
     * Shared with the order request, so an order reply is also parsed as a paged server list.
     */
    private IAnalysisJson mTodayNewServerJson = new IAnalysisJson() {
        @Override
        public Object getData(String rawString) {
            return HttpUtil.dataSwitch(rawString, new TypeToken<ResultForPageWrapper<List<TodayServerInfo>>>() {
            });
        }
    };

    public void loadTodayNewServerData(IUIDataListener mListener, int currentPage, int filterDate) {
        // Built once, so listeners passed on later calls are not used for this request kind.
        if (mTodayNewServerActivityHttpHelper == null)
            mTodayNewServerActivityHttpHelper = new ActivityHttpHelper(mListener, mTodayNewServerJson);

        try {
            TodayNewServerRequestInfo infoRequestInfo = new TodayNewServerRequestInfo();
            infoRequestInfo.CurrentPage = currentPage;
            infoRequestInfo.PageSize = 20;
            // The filter value is passed through unchanged as the request's date parameter.
            infoRequestInfo.Date = filterDate;
            mTodayNewServerActivityHttpHelper
                    .sendGetRequest(BaseApplication.getInstance(), "http://api.example/api/FLOpenServiceGames?" + infoRequestInfo.toPrames(),
                            MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 预约开服下单
     *
     */
    public void sendFLOpenServiceOrder(TodayServerInfo item, IUIDataListener mListener) {
        // This helper is kept separate from the list helper, so each request kind keeps the
        // listener from its own first call.
        if (mFLOpenServiceOrderHttpHelper == null)
            mFLOpenServiceOrderHttpHelper = new ActivityHttpHelper(mListener, mTodayNewServerJson);
        try {
            OrderServerRequestInfo infoRequestInfo = new OrderServerRequestInfo();
            // item.Id is read inside the try, so a null item raises a NullPointerException that is
            // caught and only printed.
            infoRequestInfo.OSID = item.Id;
            // The phone field is filled from the logged-in user name.
            infoRequestInfo.UserPhone = LoginManager.getInstance().getUserName();
            mFLOpenServiceOrderHttpHelper.sendGetRequest(BaseApplication.getInstance(),
                    "http://api.example/api/FLOpenServiceOrder?" + infoRequestInfo.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
