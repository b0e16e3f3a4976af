/*
 * Pages through a market list for an AppMarketListActivity. loadData works out the next page
 * number from the last PageInfo received and asks AppMarketListModel to load it together with the
 * given ad info. The shared listener appends each page's rdata to containList and pushes the whole
 * accumulated list to the activity. mPageInfo and containList carry state between calls, so pages
 * accumulate across loadData calls.
 */
package com.zalrezo.gundam.fengwo.appmarket.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.appmarket.activity.AppMarketListActivity;
import com.zalrezo.gundam.fengwo.appmarket.contract.AppMarketListContract;
import com.zalrezo.gundam.fengwo.appmarket.model.AppMarketListModel;
import com.zalrezo.gundam.fengwo.bean.AppMarketListResponseInfo;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class AppMarketListPresenter implements AppMarketListContract.IPresenter {
    private AppMarketListActivity todayNewServerActivity;
    private final AppMarketListModel mModel;
    private PageInfo mPageInfo;
    /**
     * Holds every item received so far; the same list instance grows with each page and is passed
     * to setData each time.
     */
    List<TodayServerInfo> containList = new ArrayList<>();
    public AppMarketListPresenter(AppMarketListActivity todayNewServerActivity) {
        this.todayNewServerActivity = todayNewServerActivity;
        mModel = new AppMarketListModel();
    }

    @Override
    public void loadData(AdBaseInfo adBaseInfo) {
        int page = 1;
        // The first call requests page 1; later calls request currentPage + 1, e.g. after page 2
        // arrives the next call asks for page 3. Once IsLastPage is 1, no request is sent.
        if (mPageInfo == null) {
            page = 1;
        } else {
            if (mPageInfo.getIsLastPage() == 1) {
                return;
            }
            page = mPageInfo.getCurrentPage() + 1;
        }
        mModel.loadDataByCommand(mListener,page,adBaseInfo);
    }

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                // onLoadSuccess is called before the code is checked, so an empty result still
                // signals success first and then onLoadEmpty.
                todayNewServerActivity.onLoadSuccess();
                ResultWrapper<AppMarketListResponseInfo> wrapper = (ResultWrapper<AppMarketListResponseInfo>) object;
                if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() != null) {
                    AppMarketListResponseInfo appMarketListResponseInfo = wrapper.getData();
                    List<TodayServerInfo> serverInfoList = appMarketListResponseInfo.rdata;
                    // The server's page info replaces the stored one and drives the page number of
                    // the next loadData.
                    mPageInfo = appMarketListResponseInfo.Pages;
                    // Header data is set only when the returned page is page 1.
                    if (mPageInfo != null && mPageInfo.getCurrentPage() == 1){
                        todayNewServerActivity.setHeadData(appMarketListResponseInfo.DataInfo);
                    }
                    // If rdata is null, addAll throws and the catch below only prints the trace,
                    // so setData is not called.
                    containList.addAll(serverInfoList);
                    todayNewServerActivity.setData(containList);
                } else {
                    todayNewServerActivity.onLoadEmpty();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // mPageInfo is not touched on error, so a later loadData asks for the same page again.
            todayNewServerActivity.onLoadFailed();
            error.printStackTrace();
        }
    };
}
