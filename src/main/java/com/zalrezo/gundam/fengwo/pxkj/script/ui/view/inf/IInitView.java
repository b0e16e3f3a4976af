/*
 * Four setup steps a view implements: views, pre-view data, data, listeners.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf;

public interface IInitView {
    void initView();

    void initDataBeforView();

    void initData();

    void initListener();
}
