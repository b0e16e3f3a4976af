/*
 * Panel that lists scripts in a RecyclerView and shows the current app's icon and name in its
 * title bar. The list gets a vertical LinearLayoutManager, and a ScriptListViewPresenter registers
 * itself through setPresenter when constructed. The presenter is started once in initData, loads
 * data on every window attach and is destroyed on detach. The load-state callbacks do nothing
 * here.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.contract.ScriptListViewContract;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter.ScriptListViewPresenter;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.weidgt.ScriptTitleView;
import com.zalrezo.gundam.wight.base.ui.BaseView;

public class ScriptListView extends BaseView implements ScriptListViewContract.IScriptListView {

    private RecyclerView rvScriltList;
    private ScriptListViewContract.IScriptListViewPresenter iPresenter;
    private ScriptTitleView scriptTitleView;

    public ScriptListView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Inflating with a null root drops the layout root's own layout params; the whole tree is
        // then added as one child of this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pxkj_float_script_list_layout, null);
        rvScriltList = view.findViewById(R.id.id_linear_recycler);
        scriptTitleView = view.findViewById(R.id.id_float_script_title_layout);
        addView(view);
    }

    @Override
    public void initData() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        rvScriltList.setLayoutManager(manager);
        // presenter 在构造时通过 setPresenter 注册自身
        new ScriptListViewPresenter(this);
        // iPresenter is non-null here only because the presenter constructor above calls
        // setPresenter.
        iPresenter.start();
        // The title hides the back control and shows the back-home control. Its icon and name come
        // from CurrOpenAppManager's current app data.
        scriptTitleView.setBackVisible(GONE);
        scriptTitleView.setBackHomeVisible(VISIBLE);
        scriptTitleView.setGameIcon(CurrOpenAppManager.getInstance().getAppData().GameIco);
        scriptTitleView.setGameName(CurrOpenAppManager.getInstance().getAppData().localGameName);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void setPresenter(ScriptListViewContract.IScriptListViewPresenter p) {
        iPresenter = p;
    }

    @Override
    public RecyclerView getScriptListView() {
        return rvScriltList;
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list loads again each time the view is attached, not only once after initData.
        iPresenter.loadData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        iPresenter.destory();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showComplete() {

    }
}
