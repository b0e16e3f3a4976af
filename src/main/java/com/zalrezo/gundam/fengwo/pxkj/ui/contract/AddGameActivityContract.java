/*
 * Declares the view and presenter pair for the add-game screen: the view exposes its RecyclerView,
 * a Context, loading state and a way to close its activity, while the presenter offers a single
 * load entry point.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;

public interface AddGameActivityContract {

    //添加视图
    interface IAddGameActivityView extends IBaseView<IAddGameActivityPresenter>, ILoadingState
    {

        RecyclerView getRecyclerView();

        Context getCurrentContext();

        void closeActivity();
    }

    //添加presenter
    interface IAddGameActivityPresenter extends IBasePresenter {
        void load();
    }
}
