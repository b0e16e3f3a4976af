/*
 * Panel that shows a script's information, its settings UI and a start control, driven by a
 * presenter through ScriptInfoViewConstract. initData wraps a local-load helper in an HttpHelper,
 * and the load-state methods forward to that HttpHelper. The helper has loading and empty views
 * built for idLayout. The presenter registers itself through setPresenter from its constructor.
 * Its start and destory calls follow window attachment, startScript follows the start button, and
 * onClick reloads when the network is available. addScriptUI swaps the settings UI held by the
 * scroll view.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter.ScriptInfoViewPresenter;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.contract.ScriptInfoViewConstract;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.weidgt.ScriptTitleView;
import com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper.HttpHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;

public class ScriptInfoView extends BaseView implements View.OnClickListener, ScriptInfoViewConstract.IScriptInfoViewView {

    private LinearLayout idScriptStart;
    private ScriptTitleView idScriptTitleView;
    private ScriptInfoViewConstract.IScriptInfoViewPresenter iPresenter;
    private ScrollView scroll_script_info_set_sv;
    private TextView idScriptInfoEmpty;
    private LinearLayout idLayout;
    private HttpHelper mHttpHelper;

    public ScriptInfoView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // attachToRoot is true, so the layout's children go directly under this view and the
        // lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.pxkj_float_script_info_layout,this,true);
        idScriptStart = (LinearLayout) findViewById(R.id.id_script_start);
        idScriptTitleView = (ScriptTitleView) findViewById(R.id.id_float_script_title_layout);
        idScriptInfoEmpty = (TextView) findViewById(R.id.id_empty_script_tv_hint);
        idLayout = (LinearLayout)findViewById(R.id.id_layout);
        scroll_script_info_set_sv = findViewById(R.id.scroll_script_info_set_sv);
    }

    @Override
    public void initData() {
        // The loading and empty views are built first and handed to the helper together with
        // idLayout; this view is also passed in.
        FwScriptLocalLoadHelper localLoadHelper = new FwScriptLocalLoadHelper(getContext(), idLayout, getLoading(), getLoadEmpty(), null, this);
        mHttpHelper = new HttpHelper(localLoadHelper,null);
        // presenter 在构造时通过 setPresenter 注册自身
        new ScriptInfoViewPresenter(this);

    }

    @Override
    public void initListener() {
        // The lambda reads iPresenter at click time, not at registration.
        idScriptStart.setOnClickListener(v -> iPresenter.startScript());
    }

    @Override
    public void setPresenter(ScriptInfoViewConstract.IScriptInfoViewPresenter p) {
        this.iPresenter = p;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(ScriptInfoViewPresenter.class.getSimpleName(), "onAttachedToWindow()");
        // start runs on each attach and destory on each detach; both need setPresenter to have run
        // already.
        iPresenter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(ScriptInfoViewPresenter.class.getSimpleName(), "onDetachedFromWindow()");
        iPresenter.destory();
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public void addScriptUI(View ui) {
        // A ScrollView accepts only one direct child, so the previous UI is removed before any new
        // one is added.
        scroll_script_info_set_sv.removeAllViews();
        // A null ui hides the scroll view. A non-null ui shows it again.
        if (ui!=null){
            ViewGroup mParentView = null;
            // A view can have only one parent, so an existing parent is emptied first;
            // removeAllViews drops every child of that parent, not only ui.
            mParentView = (ViewGroup) ui.getParent();
            if (mParentView != null) {
                mParentView.removeAllViews();
            }
            scroll_script_info_set_sv.addView(ui);
            scroll_script_info_set_sv.setVisibility(View.VISIBLE);
        }else {
          //脚本设置信息为空
            scroll_script_info_set_sv.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        // The hint's visibility is recomputed on every success, so it hides again once a later
        // load brings script info.
        mHttpHelper.onLoadSuccess();
        //判断脚本信息是否为空  true为空，false为不空
        if (iPresenter.isScriptNull()){
            idScriptInfoEmpty.setVisibility(VISIBLE);
        }else {
            idScriptInfoEmpty.setVisibility(GONE);
        }
    }

    @Override
    public void showComplete() {
        // Completion sets the same load state as success but leaves the empty hint as it was.
        mHttpHelper.onLoadSuccess();
    }


    private View getLoadEmpty() {
        // Both state views come from the ScriptInfo variants of the factory and are built for
        // idLayout. The empty view also receives this view, which implements View.OnClickListener.
        return LoadstatueViewFactory.getLoadEmptyViewNewForScriptInfo(getContext(), idLayout, this);
    }

    private View getLoading() {
        return LoadstatueViewFactory.getLoadingViewNewForScriptInfo(getContext(), idLayout);
    }

    @Override
    public void onClick(View v) {
        // With no network a toast is shown and no load is attempted; otherwise the presenter loads
        // again.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtil.showToast(BaseApplication.getInstance(), "请检查网络");
            return;
        }
        iPresenter.load();
    }
}
