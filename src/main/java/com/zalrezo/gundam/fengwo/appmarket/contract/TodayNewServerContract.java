/*
 * Declares the view and presenter pair for a new-server list with a filter button. The view also
 * reports load results through the inherited load-view interface, and supplies the filter labels.
 */
package com.zalrezo.gundam.fengwo.appmarket.contract;

import android.view.View;

import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;
import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;

import java.util.List;

public interface TodayNewServerContract {

    interface IView extends IloadViewResult {

        void setFilterBtnText(String filterString);

        String[] getFilterStringArray();

        void setData(List<TodayServerInfo> todayServerList);

    }

    interface IPresenter {

        void handleChooseFilterBtn(View currentFilterStringTv);

        void loadData();


    }
}
