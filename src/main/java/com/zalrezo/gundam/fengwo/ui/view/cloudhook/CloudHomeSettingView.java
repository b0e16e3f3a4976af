/*
 * Shows script settings for a cloud hook inside a loading-state container. A presenter loads the
 * data, an HttpHelper switches between loading, empty and content views, and each outcome posts a
 * HomePageEnableView event. Loading starts when the view is attached, which is also when the
 * presenter registers; the presenter unregisters on detach. Load states are mirrored to the parent
 * through ICloudHomeSettingParentView.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookHomeSettingPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHomeSettingParentView;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookScriptView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

public class CloudHomeSettingView extends RelativeLayout implements View.OnClickListener, ICloudHookScriptView {

    private ICloudHomeSettingParentView parentView;
    /**
     * Field initializers run after super(context) returns, so getContext() already yields the
     * context here.
     */
    private CloudHookHomeSettingPresenter mP = new CloudHookHomeSettingPresenter(this, getContext());
    private HttpHelper mHttpHelper;

    public CloudHomeSettingView(Context context, ICloudHomeSettingParentView parentView) {
        super(context);
        this.parentView = parentView;
        initView();
        initData();
    }

    public void setScriptInfo(SZScriptInfo szScriptInfo, String ScriptSettingInfo, long orderID, boolean isFromOrders) {
        mP.setScriptInfo(szScriptInfo, ScriptSettingInfo, orderID, isFromOrders);
    }

    public void initView() {
        // initData relies on this view having been added, so that findViewById can reach
        // conntent_ly; initView must therefore run first.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cloud_home_setting, null);
        view.findViewById(R.id.bottomButtons).setVisibility(GONE);
        view.findViewById(R.id.script_set_ly).findViewById(R.id.pop_tips_vip).setVisibility(View.GONE);
        view.findViewById(R.id.script_top_view).setVisibility(GONE);
        TextView messageTxt = (TextView) view.findViewById(R.id.empty_script_tv_hint);
        messageTxt.setText("辅助无需设置");
        this.addView(view);
    }

    public void initData() {
        // Arguments are evaluated left to right. getLoading calls startRefreshView first, then the
        // two getLoadEmpty calls each call refreshViewEmpty, so the parent is left in its
        // empty-header state once construction ends.
        FwScriptLocalLoadHelper mLocalHelper = new FwScriptLocalLoadHelper(getContext(), findViewById(R.id.conntent_ly), getLoading(), getLoadEmpty(), getLoadEmpty(), this);
        mHttpHelper = new HttpHelper(mLocalHelper, new ILoadData() {
            @Override
            public void loadData(int loadPage) {
                // The page number is ignored; every load request goes to the presenter's load.
                mP.load();
            }
        });
    }

    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
        EventBus.getDefault().post(new CloudHookEvent.HomePageEnableView(false, "onLoadFailed"));
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
        EventBus.getDefault().post(new CloudHookEvent.HomePageEnableView(false, "onLoadEmpty"));
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
        EventBus.getDefault().post(new CloudHookEvent.HomePageEnableView(false, "onLoadSuccess"));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mP.register();
        // Each attach triggers a new first load.
        mHttpHelper.firstdata();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mP.unregister();
    }

    /**
     * Serves as the retry listener of the empty view built in getLoadEmpty; a tap asks for a
     * script reload over the EventBus.
     */
    public void onClick(View v) {
        EventBus.getDefault().post(new CloudHookEvent.CloudHookScriptReloadEvent());
    }

    private View getLoadEmpty() {
        parentView.refreshViewEmpty();
        return LoadstatueViewFactory.getLoadEmptyViewNewForScriptInfo(
                getContext(), findViewById(R.id.conntent_ly), this);
    }

    private View getLoading() {
        parentView.startRefreshView();
        return LoadstatueViewFactory.getLoadingViewNewForScriptInfo(getContext(), findViewById(R.id.conntent_ly));
    }

    @Override
    public void refreshScriptView(View removeView) {
        // Removes every child, including the inflated settings layout, then tells the parent to
        // hide both top views.
        removeAllViews();
        parentView.refreshViewDone();
    }


}
