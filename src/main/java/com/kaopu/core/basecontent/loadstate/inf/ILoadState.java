package com.kaopu.core.basecontent.loadstate.inf;

/**
 * 页面加载状态：加载中、成功、失败、空
 */
public interface ILoadState {

    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailed();

    void onLoadEmpty();
}
