package com.kaopu.core.basecontent.loadstate.helper;

import android.view.View;

/**
 * 在内容视图和加载中、加载失败、空视图之间切换。各视图由 ILoadHelper 给出，第一次切换时才取。
 */
public class LoadViewHelper {

    /**
     * 给出内容视图和各状态视图；状态视图放在内容视图旁边，可以为 null
     */
    public interface ILoadHelper {

        View getContentView();

        View getLoadingView(View contentView);

        View getLoadFailedView(View contentView);

        View getLoadEmptyView(View contentView);
    }

    private ILoadHelper mLoadHelper;

    private boolean isInit;

    private View mContentView;

    private View mLoadingView;

    private View mLoadFailedView;

    private View mLoadEmptyView;

    public LoadViewHelper(ILoadHelper loadHelper) {
        this.mLoadHelper = loadHelper;
    }

    private void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        mContentView = mLoadHelper.getContentView();
        mLoadingView = mLoadHelper.getLoadingView(mContentView);
        mLoadFailedView = mLoadHelper.getLoadFailedView(mContentView);
        mLoadEmptyView = mLoadHelper.getLoadEmptyView(mContentView);
    }

    public void showLoading() {
        init();
        show(mLoadingView);
    }

    public void showSuccess() {
        init();
        show(mContentView);
    }

    public void showFailed() {
        init();
        show(mLoadFailedView);
    }

    public void showEmpty() {
        init();
        show(mLoadEmptyView);
    }

    /**
     * 只显示给定的视图，其余隐藏
     */
    private void show(View view) {
        showOnly(view, mContentView, mLoadingView, mLoadFailedView, mLoadEmptyView);
    }

    /**
     * views 中只显示 view，其余隐藏；为 null 的跳过
     */
    public static void showOnly(View view, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(v == view ? View.VISIBLE : View.GONE);
            }
        }
    }
}
