/*
 * Declares the view and presenter pair for a floating script list: the view reports loading state,
 * supplies a Context and accepts a title built from a name and a package, while the presenter
 * exposes load.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.contract;

import android.content.Context;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;

public interface FloatScriptListViewContract {

    //添加视图
    interface IFloatScriptListViewView extends IBaseView<IFloatScriptListViewPresenter>, ILoadingState
    {


        void updateTitleCotnent(String name,String pkg);

        Context getCurrentContext();

    }

    //添加presenter
    interface IFloatScriptListViewPresenter extends IBasePresenter {

        void load();
    }
}
