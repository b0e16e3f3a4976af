package com.zalrezo.core.widget.load.inf;

/**
 * 加载状态回调: 一次加载(首页或下一页)的开始与结果
 */
public interface ILoadViewState {

    /**
     * 开始加载
     */
    public void onLoadStart();

    /**
     * 加载成功, 还有后续页
     */
    public void onLoadSuccess();

    /**
     * 加载失败
     */
    public void onLoadFailed();

    /**
     * 没有数据
     */
    public void onLoadEmpty();

    /**
     * 已加载到最后一页
     */
    public void onLoadComplete();
}
