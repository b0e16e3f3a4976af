/*
 * Loads the hook modes available for a game and routes the user when one is picked. load and
 * refreshLoad send the same request built from the view, and the listener replaces the cached list
 * on success and hands it to the adapter. onItemClick indexes that cached list by position, so
 * clicks depend on a completed successful load.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.YDLHookModeInfo;
import com.zalrezo.gundam.fengwo.model.YDLCloudWhereasMethodModel;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudWhereasMethodView;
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

public class YDLCloudWhereasMethodPresenter implements IHttpPresenter {

    private IYDLCloudWhereasMethodView mView;
    private YDLCloudWhereasMethodModel mModel;

    private List<YDLHookModeInfo> ydlHookModeResultInfos = new ArrayList<>();

    public YDLCloudWhereasMethodPresenter(IYDLCloudWhereasMethodView mView) {
        this.mView = mView;
        this.mModel = new YDLCloudWhereasMethodModel();
    }

    @Override
    public void load() {
        mModel.loadData(hookModeListUIListener, mView.getRequestInfo());
    }

    @Override
    public void refreshLoad() {
        mModel.loadData(hookModeListUIListener, mView.getRequestInfo());
    }

    /**
     * Type "XTH" records method type 1 and opens the script list when the game has more than one
     * script, otherwise the web view; any other type records method type 2 and opens channel
     * selection. For example, YGJScriptNum 1 with "XTH" opens the web view.
     */
    public void onItemClick(int position, int type, CloudHookChooseGameInfo cloudHookChooseGameInfo) {
        YDLHookModeInfo info = ydlHookModeResultInfos.get(position);
        String hookType = info.HookType;
        if (hookType.equals("XTH")) {
            YDLManager.getInstance().setMethodTypeTemp(1);
            if (cloudHookChooseGameInfo.YGJScriptNum > 1) {
                IntentUtil.toScriptListFromHookTypeActivity(mView.getCurrContext(), mView.getRequestInfo().GameId, "XTH");
            } else {
                IntentUtil.toCloudHookWebViewActivity(mView.getCurrContext(), mView.getRequestInfo().GameId, 5);
            }
        } else {
            YDLManager.getInstance().setMethodTypeTemp(2);
            IntentUtil.toYDLCloudHookChooseGameChannelActivity(mView.getCurrContext(), cloudHookChooseGameInfo);
        }
    }

    private IUIDataListener hookModeListUIListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object o) {
            IAdapterHelp adapter = null;
            try {
                ResultWrapper<List<YDLHookModeInfo>> result = (ResultWrapper<List<YDLHookModeInfo>>) o;

                adapter = mView.getIRecyclerLoadView().getAdapter();

                // A code other than 1 shows the server message and keeps the old list; the finally
                // block still ends the loading state.
                if (result.getCode() != 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                    return;
                }

                // Clearing before adding makes the list match the latest response exactly, so
                // positions in onItemClick line up with the adapter.
                ydlHookModeResultInfos.clear();
                ydlHookModeResultInfos.addAll(result.getData());

                adapter.notifyDataSetChanged(ydlHookModeResultInfos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return and exceptions, so the load view
                // always leaves its loading state; adapter stays null if the failure came before
                // it was fetched.
                LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), ydlHookModeResultInfos, 0, adapter, mView.getIRecyclerLoadView().getIILoadViewState(), mView.getIRecyclerLoadView());
            }
        }

        @Override
        public void uiDataError(VolleyError volleyError) {
            volleyError.printStackTrace();
            IAdapterHelp adapter = mView.getIRecyclerLoadView().getAdapter();
            // Passes null data so the helper finishes without a list, while the cached list from
            // the last success is kept.
            LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, 0, adapter, mView.getIRecyclerLoadView().getIILoadViewState(), mView.getIRecyclerLoadView());
        }
    };
}
