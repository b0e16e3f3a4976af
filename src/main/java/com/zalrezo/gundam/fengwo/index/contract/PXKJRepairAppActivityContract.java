/*
 * Pairs a view and a presenter for a screen that lists AppData entries. The view supplies a
 * Context, which the presenter needs to build its repository, and receives the loaded list through
 * updateView; its loading, empty and error states come from ILoadingState.
 */
package com.zalrezo.gundam.fengwo.index.contract;

import android.content.Context;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;

import java.util.List;

public interface PXKJRepairAppActivityContract
{
    interface IPXKJRepairAppActivityView extends IBaseView<IPXKJRepairAppActivityPresenter>, ILoadingState
    {
        /**
         * 获取当前activity上下文
         *
         * @return context
         */
        Context getCurrentContext();

        /**
         * 加载view
         *
         * @param data 应用信息
         */
        void updateView(List<AppData> data);
    }

    interface IPXKJRepairAppActivityPresenter extends IBasePresenter
    {
        /**
         * 加载数据
         */
        void loadData();
    }
}
