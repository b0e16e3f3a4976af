package com.zalrezo.gundam.view.hook;

/**
 * 一键挂机网页页面，由 OneKeyHookPresenter 控制加载状态和网页地址。
 */
public interface OneKeyHookView {

    /** 加载失败 */
    void showErrorView();

    /** 加载中 */
    void showLoadingView();

    /** 加载完成，显示网页 */
    void showResultView();

    /** 加载网页 */
    void setWebViewUrl(String url);

    /** 提交成功的提示 */
    void showInfo();
}
