/*
 * Hosts one CloudHomeSettingView inside an inflated container and shows a loading or empty header,
 * depending on callbacks the child makes through ICloudHomeSettingParentView. setScriptInfo is
 * forwarded to the current child, and refreshView swaps in a brand-new child.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHomeSettingParentView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.wight.base.ui.BaseView;

public class CloudHomeSettingParentView extends BaseView implements ICloudHomeSettingParentView {
    private CloudHomeSettingView settingView;
    LinearLayout baseView;

    public CloudHomeSettingParentView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fw_ygj_script_detail_parent_view, this, true);
        baseView = (LinearLayout) findViewById(R.id.cloudHookScriptParent);
        // Passing this lets the child report its loading, empty and done states back here.
        settingView = new CloudHomeSettingView(getContext(), this);
        baseView.addView(settingView);
    }

    public void setScriptInfo(SZScriptInfo szScriptInfo, String ScriptSettingInfo, long orderID, boolean isFromOrders) {
        settingView.setScriptInfo(szScriptInfo, ScriptSettingInfo, orderID, isFromOrders);
    }

    /**
     * Script info given earlier went to the replaced child's presenter, so setScriptInfo has to be
     * called again for the new one.
     */
    public void refreshView(){
        settingView=null;
        settingView = new CloudHomeSettingView(getContext(), this);
        baseView.removeAllViews();
        baseView.addView(settingView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Done hides both top views, loading shows only topView, and empty shows only topView2.
     */
    @Override
    public void refreshViewDone() {
        findViewById(R.id.topView).setVisibility(GONE);
        findViewById(R.id.topView2).setVisibility(GONE);
    }

    @Override
    public void startRefreshView() {
        findViewById(R.id.topView).setVisibility(VISIBLE);
        findViewById(R.id.topView2).setVisibility(GONE);
    }

    @Override
    public void refreshViewEmpty() {
        findViewById(R.id.topView).setVisibility(GONE);
        findViewById(R.id.topView2).setVisibility(VISIBLE);
    }
}
