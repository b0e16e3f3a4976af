package com.zalrezo.gundam.fengwo.pxkj.script.ui.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;

/**
 * Contract of the floating script list: the view hands out its RecyclerView, the presenter loads
 * the scripts of the open game into it.
 */
public class ScriptListViewContract {

    public interface IScriptListView extends IBaseView<IScriptListViewPresenter>, ILoadingState {
        RecyclerView getScriptListView();

        Context getCurrentContext();
    }

    public interface IScriptListViewPresenter extends IBasePresenter {
        /// 加载脚本列表
        ///
        void loadData();
    }
}
