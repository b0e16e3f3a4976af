/*
 * Loads one unpaged list of daily-active-user detail rows into a recycler view and reports the
 * outcome to the shared load-state helper. The view given to the constructor must also implement
 * IScriptStatisticsDetailView, because load and refreshLoad both cast it to get the request
 * parameters. Both calls send the same request through the model with one shared listener. On a
 * code-1 response with data, the listener pushes the DAUDetail list into the adapter. A non-1
 * code, null data or a network error instead closes the load with a null list, and the last-page
 * flag passed is always 0.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.ScriptDAUDetailInfo;
import com.zalrezo.gundam.fengwo.bean.ScriptDAUDetailListInfo;
import com.zalrezo.gundam.fengwo.model.ScriptStatisticsDetailModel;
import com.zalrezo.gundam.fengwo.ui.inf.IScriptStatisticsDetailView;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.List;

/**
 * 数据统计的详情Presenter
 */
public class ScriptStatisticsDetailPresenter implements IHttpPresenter {

    /**
     * Supplies the adapter and the load-state holder that every loadFinsh call needs.
     */
    private IRecyclerLoadView recyclerLoadView;
    /**
     * 数据处理层实例
     */
    private IHttpModel model;

    public ScriptStatisticsDetailPresenter(IRecyclerLoadView recyclerLoadView) {
        this.recyclerLoadView = recyclerLoadView;
        // The model is created here, so each presenter instance owns its own model.
        model = new ScriptStatisticsDetailModel();
    }

    /**
     * Shared callback for load and refreshLoad; no page is tracked, so each response replaces the
     * whole list.
     */
    private IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            IAdapterHelp adapterHelp = recyclerLoadView.getAdapter();
            ResultRdataWrapper<ScriptDAUDetailListInfo> wrapper = (ResultRdataWrapper<ScriptDAUDetailListInfo>) object;
            // A code other than 1 means the server refused the request: its message is shown and
            // the load is closed with no items.
            if (wrapper.getCode() != 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, 0, adapterHelp,
                        recyclerLoadView.getIILoadViewState(), recyclerLoadView);
            } else {
                if (wrapper.data != null) {
                    List<ScriptDAUDetailInfo> tempInfos = wrapper.data.DAUDetail;
                    // The adapter is updated before loadFinsh so the helper sees the new rows when
                    // it picks the visible state.
                    adapterHelp.notifyDataSetChanged(tempInfos);
                    LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), tempInfos, 0, adapterHelp,
                            recyclerLoadView.getIILoadViewState(), recyclerLoadView);
                } else {
                    // A success code without data is finished the same way as an empty result.
                    LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, 0, adapterHelp,
                            recyclerLoadView.getIILoadViewState(), recyclerLoadView);
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // On a network error the stack trace is logged and the view is closed with no items;
            // no toast is shown.
            ThrowableExtension.printStackTrace(error);
            IAdapterHelp adapterHelp = recyclerLoadView.getAdapter();
            LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, 0, adapterHelp,
                    recyclerLoadView.getIILoadViewState(), recyclerLoadView);
        }

    };

    @Override
    public void load() {
        // Throws ClassCastException if the view does not also implement
        // IScriptStatisticsDetailView.
        model.loadData(listener, ((IScriptStatisticsDetailView) recyclerLoadView).getRequestInfo());
    }

    @Override
    public void refreshLoad() {
        // Same request and listener as load, so a refresh behaves exactly like a first load.
        model.loadData(listener, ((IScriptStatisticsDetailView) recyclerLoadView).getRequestInfo());
    }
}
