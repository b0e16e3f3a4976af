/*
 * Callbacks a screen implements to show loading, empty, error, success and completion states.
 */
package com.zalrezo.gundam.fengwo.pxkj.base;

/**
 * 统一处理加载，错误等状态
 */
public interface ILoadingState {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showErr();

    void showSuccess();

    void showComplete();
}
