/*
 * Pairs a script-info view with its presenter: the presenter loads the UI and starts or stops the
 * script, while the view shows loading state and hosts added views.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.contract;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;

public class ScriptInfoViewConstract {


    public interface IScriptInfoViewView extends IBaseView<IScriptInfoViewPresenter>, ILoadingState {
        Context getCurrentContext();

        /**
         * Receives a view to be added to this view's layout.
         */
        void addScriptUI(View view);
    }


    public interface IScriptInfoViewPresenter extends IBasePresenter {
        /// 加载UI
        ///
        void load();

        /// 脚本开始
        ///
        void startScript();

        /// 脚本停止
        ///
        void stopScript();


        boolean isScriptNull();
    }
}
