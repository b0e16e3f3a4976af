/*
 * Backs the script list of the visualization control panel and posts that panel's actions as
 * EventBus events. initData() copies GameId and HookType from the view and must run before
 * loadData(). A successful reply replaces mInfos, refreshes the adapter and, when notices are
 * present, stores their problem URL in shared preferences. A failed request is retried once, and
 * only while the network is available.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.model.CloudHookScriptListModel;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudVisualizationControlScriptView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.SZScriptListInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class YDLCloudVisualizationControlScriptViewPresenter {

    private IYDLCloudVisualizationControlScriptView iView;
    private CloudHookScriptListModel mModel;
    /**
     * Each reply replaces this list, which is then handed to the view's adapter.
     */
    private List<SZScriptInfo> mInfos = new ArrayList<>();

    private long GameId;
    private String HookType;

    public YDLCloudVisualizationControlScriptViewPresenter(IYDLCloudVisualizationControlScriptView iView) {
        this.iView = iView;
        mModel = new CloudHookScriptListModel();
    }

    public void loadData() {
        getScriptList(GameId, HookType);
    }

    public void initData() {
        GameId = iView.getGameId();
        HookType = iView.getHookType();
    }

    /**
     * Guards the automatic retry: the first error sets it and retries, and a second error in a row
     * stops there. Any success reply clears it, so the next error may retry again.
     */
    private boolean isError = false;

    private void getScriptList(long GameId, String HookType) {
        mModel.getScriptList(hookScriptListListener, GameId, HookType);
    }

    private IUIDataListener hookScriptListListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            // Reset before parsing, so the next failure after any reply can retry once more.
            isError = false;
            try {
                ResultWrapper<SZScriptListInfo> wrapper = (ResultWrapper<SZScriptListInfo>) object;
                IAdapterHelp adapterHelp = iView.getAdapter();
                if (wrapper.getCode() != 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    // A code other than 1 leaves the current list on screen unchanged.
                    return;
                }
                mInfos.clear();
                SZScriptListInfo data = wrapper.getData();
                // Notices are optional; the problem URL is saved under a fixed key for the list's
                // help link.
                if(data.notices != null){
                    SharepreferenceUtils.setSharedPreferencesToString("help_url_ydl_script_list",data.notices.problemUrl);
                }
                // A null data or rdata throws here, and the catch only logs it, leaving the old
                // list.
                mInfos.addAll(data.rdata);
                adapterHelp.notifyDataSetChanged(mInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            error.printStackTrace();
            // retry once while the network is available
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                if (!isError) {
                    isError = true;
                    loadData();
                }
            }
        }
    };

    /**
     * Each action below posts a new event on the default EventBus; this class does not handle
     * those events itself.
     */
    public void closeEvent() {
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptCloseEvent());
    }

    public void cancleYDLEvent() {
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationCancleEvent());
    }

    public void feedbackEvent() {
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationFeedbackEvent());
    }

    public void scriptDetailEvent() {
        // Carries the view's current script info so the subscriber knows which script's details to
        // show.
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationDetailsEvent(iView.getSZScriptInfo()));
    }

    public void stopScriptEvent() {
        // The 2 is passed through unchanged.
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStopEvent(2));
    }

    public void startScriptEvent() {
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStartEvent());
    }

}
