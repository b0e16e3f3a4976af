/*
 * Declares the view and presenter pair for a screen built around a strategy RecyclerView. The view
 * reports loading state, supplies a Context and can close itself. The presenter adds apps from
 * AppInfoLite, deletes AppData entries, controls a delete-icon visibility value, shows a
 * fix-app-match loading step, opens the login screen and refreshes the view.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;

public interface FreeRootViewContract {

    //添加视图
    interface IFreeRootViewView extends IBaseView<IFreeRootViewPresenter>, ILoadingState
    {

        RecyclerView getStrategyRecycler();

        Context getCurrentContext();

        void close();
    }

    //添加presenter
    interface IFreeRootViewPresenter extends IBasePresenter {


        void addApp(AppInfoLite appInfoLite);

        void deleteApp(AppData appData);

        void cancleDelIcon();

        void showFixAppMatchLoading();

        int delIconVisible();

        void toLoginActivity();

        void updateView();
    }
}
