/*
 * Fetches script daily-active-user statistics and shows them in a load-state view. load and
 * refreshLoad send the same model request with one listener. A reply with code 1 and a TotalDAU
 * value goes to setDaysDAU. A code-1 reply without that value shows the empty state, and a network
 * error shows the failed state.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.DataStatisticsScriptInfo;
import com.zalrezo.gundam.fengwo.bean.ScriptDAUInfo;
import com.zalrezo.gundam.fengwo.model.ScriptDAUInfoModel;
import com.zalrezo.gundam.fengwo.ui.inf.IDataStatisticsView;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.List;

public class DataStatisticsPresenter {

    private IDataStatisticsView   mView;
    private IHttpModel            model;

    private List<DataStatisticsScriptInfo> mScriptInfos          = null;

    public DataStatisticsPresenter(IDataStatisticsView temp) {
        this.mView = temp;
        model = new ScriptDAUInfoModel();
    }

    public void load() {
        model.loadData(listener);
    }

    public void refreshLoad() {
        // Makes the same request as load; nothing differs between the two, such as paging or
        // cached state.
        model.loadData(listener);
    }

    private IUIDataListener       listener = new IUIDataListener() {
                                   @Override
                                   public void uiDataSuccess(final Object object) {
                                       final ResultWrapper<ScriptDAUInfo> result = (ResultWrapper<ScriptDAUInfo>) object;
                                       // Any code other than 1 shows the server message as a toast
                                       // and leaves the load state as it was.
                                       if (result.getCode() == 1) {
                                           // Missing data or a null TotalDAU counts as an empty
                                           // result, not a failure.
                                           if (result.getData() == null || result.getData().TotalDAU == null) {
                                               // Called with no list, a count of 0 and no adapter,
                                               // so only the load state and the view are passed in.
                                               LoadViewResultHelper.loadIsEmpty(null, 0, null, mView.getIILoadViewState(), mView);
                                           } else {
                                               mView.setDaysDAU(result.getData());
                                               mView.onLoadSuccess();
                                           }
                                       } else {
                                           ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                                       }
                                   }

                                   @Override
                                   public void uiDataError(VolleyError error) {
                                       ThrowableExtension.printStackTrace(error);
                                       LoadViewResultHelper.loadIsFailed(mView.getAdapter(), mView.getIILoadViewState(), mView);
                                   }
                               };
}
