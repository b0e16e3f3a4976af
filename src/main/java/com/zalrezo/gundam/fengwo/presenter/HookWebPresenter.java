package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;
import com.zalrezo.gundam.utils.WebViewUtil;

/**
 * 挂机相关网页的公共部分：WebViewUtil的加载中、完成、出错状态转给界面
 */
public abstract class HookWebPresenter extends WebViewUtil {

    protected IHookListView mView;

    public HookWebPresenter(IHookListView view) {
        this.mView = view;
    }

    @Override
    public void showLoadingView() {
        mView.showLoadingView();
    }

    @Override
    public void showWebView() {
        mView.showResultView();
    }

    @Override
    public void showErrorView() {
        mView.showErrorView();
    }
}
