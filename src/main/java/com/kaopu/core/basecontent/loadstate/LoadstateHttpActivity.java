package com.kaopu.core.basecontent.loadstate;

import android.view.View;

import com.kaopu.core.basecontent.base.BaseActionbarActivity;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;
import com.kaopu.core.basecontent.loadstate.inf.ILoadState;

/**
 * 带加载状态的 Activity：getContentView 给出的内容视图旁边放加载中、加载失败、空视图，
 * 按加载结果只显示其中一个。第一次切换状态时才取这些视图，那时 initView 已经执行过。
 */
public abstract class LoadstateHttpActivity extends BaseActionbarActivity implements ILoadData, ILoadState {

    protected View mContentView;

    protected View mLoadingView;

    protected View mLoadFailedView;

    protected View mEmptyView;

    private boolean isLoadViewInit;

    /**
     * 要切换显示的内容视图
     */
    public abstract View getContentView();

    public abstract View getLoadingView();

    public abstract View getLoadFailedView();

    public abstract View getEmptyView();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 加载成功后用新数据刷新视图
     */
    public abstract void invalidateViews();

    /**
     * 第一次加载：显示加载中并加载数据
     */
    public void firstdata() {
        onLoadStart();
        loadData();
    }

    private void initLoadView() {
        if (isLoadViewInit) {
            return;
        }
        isLoadViewInit = true;
        mContentView = getContentView();
        mLoadingView = getLoadingView();
        mLoadFailedView = getLoadFailedView();
        mEmptyView = getEmptyView();
    }

    @Override
    public void onLoadStart() {
        initLoadView();
        showLoadStart();
    }

    @Override
    public void onLoadSuccess() {
        initLoadView();
        showLoadSuccess();
        invalidateViews();
    }

    @Override
    public void onLoadFailed() {
        initLoadView();
        showLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        initLoadView();
        showLoadEmpty();
    }

    public void showLoadStart() {
        initLoadView();
        show(mLoadingView);
    }

    public void showLoadSuccess() {
        initLoadView();
        show(mContentView);
    }

    public void showLoadFailed() {
        initLoadView();
        show(mLoadFailedView);
    }

    public void showLoadEmpty() {
        initLoadView();
        show(mEmptyView);
    }

    private void show(View view) {
        LoadViewHelper.showOnly(view, mContentView, mLoadingView, mLoadFailedView, mEmptyView);
    }
}
