package com.kaopu.core.basecontent.loadstate.inf;

/**
 * 整个页面的加载结果显示（列表底部的状态由 ILoadViewState 显示）
 */
public interface IloadViewResult {

    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailed();

    void onLoadEmpty();
}
