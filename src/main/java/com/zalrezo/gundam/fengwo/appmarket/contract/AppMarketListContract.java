/*
 * Declares the view and presenter pair for a market list screen. The presenter loads from an ad
 * entry, and the view receives server items and a header record.
 */
package com.zalrezo.gundam.fengwo.appmarket.contract;

import com.zalrezo.gundam.fengwo.bean.DataInfo;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;

import java.util.List;

public interface AppMarketListContract {

    interface IView {

        void setData(List<TodayServerInfo> todayServerList);

        void setHeadData(DataInfo headDataInfo);

    }

    interface IPresenter {

        void loadData(AdBaseInfo adInfo);

    }
}
