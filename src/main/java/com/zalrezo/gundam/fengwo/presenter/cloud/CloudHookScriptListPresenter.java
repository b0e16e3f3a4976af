/*
 * Fetches the scripts for one game and hook type and shows them in the view's recycler list.
 * initData() must run before load() or refreshLoad(), because it copies GameId and HookType from
 * the view; both loads send the same request. A reply replaces mInfos, pushes it to the adapter,
 * and always ends with LoadViewResultHelper.loadFinsh to settle the list's load state. onItemClick
 * opens the web view only for hook type "XTH".
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.model.CloudHookScriptListModel;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookScriptSetListView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.SZScriptListInfo;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.List;

public class CloudHookScriptListPresenter implements IHttpPresenter {

    private ICloudHookScriptSetListView iView;
    /**
     * Backing list for the adapter; item-click positions index into it, so it must match what is
     * displayed.
     */
    private List<SZScriptInfo> mInfos = new ArrayList<>();
    private CloudHookScriptListModel mModel;
    private long GameId;
    private String HookType;

    public CloudHookScriptListPresenter(ICloudHookScriptSetListView iCloudHookScriptSetListView) {
        this.iView = iCloudHookScriptSetListView;
        mModel = new CloudHookScriptListModel();
    }

    public void initData() {
        // Marks method type 1 on the shared YDLManager; the channel presenter sets 2 on the same
        // field.
        YDLManager.getInstance().setMethodTypeTemp(1);
        GameId = iView.getGameId();
        HookType = iView.getHookType();
    }

    @Override
    public void load() {
        getScriptList(GameId, HookType);
    }

    @Override
    public void refreshLoad() {
        getScriptList(GameId, HookType);
    }

    private void getScriptList(long GameId, String HookType) {
        mModel.getScriptList(hookScriptListListener, GameId, HookType);
    }

    private IUIDataListener hookScriptListListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            // Declared outside the try so the finally block can pass it even when the cast or
            // lookup fails, in which case it is still null.
            IAdapterHelp adapterHelp = null;
            try {
                ResultWrapper<SZScriptListInfo> wrapper = (ResultWrapper<SZScriptListInfo>) object;
                adapterHelp = iView.getIRecyclerLoadView().getAdapter();
                // Any code other than 1 shows the message and returns, but the finally block still
                // runs with the old list.
                if (wrapper.getCode() != 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    return;
                }
                // Clears before adding, so each reply replaces the list rather than appending to
                // it.
                mInfos.clear();
                SZScriptListInfo data = wrapper.getData();
                mInfos.addAll(data.rdata);
                adapterHelp.notifyDataSetChanged(mInfos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return and exceptions, so the loading
                // indicator is always settled.
                LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), mInfos, 0,
                        adapterHelp,
                        iView.getIRecyclerLoadView().getIILoadViewState(),
                        iView.getIRecyclerLoadView());
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            error.printStackTrace();
            IAdapterHelp adapterHelp = iView.getIRecyclerLoadView().getAdapter();
            // Passes null instead of a list, so the helper gets no data for a failed request.
            LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, 0,
                    adapterHelp,
                    iView.getIRecyclerLoadView().getIILoadViewState(),
                    iView.getIRecyclerLoadView());
        }
    };

    public void onItemClick(int position) {
        SZScriptInfo info = mInfos.get(position);
        // Other hook types ignore the click; the 5 and the script IDs are passed through
        // unchanged.
        if (HookType.equals("XTH")) {
            IntentUtil.toCloudHookWebViewActivity(iView.getCurrentContext(), GameId, 5, info.ScriptID, HookType, info.OnlyID);
        }
    }
}
