package com.zalrezo.gundam.wight.base.presenter.inf;

/**
 * 分页列表的 presenter
 */
public interface IHttpPresenter {

    /**
     * 加载下一页(第一次调用时加载第一页)
     */
    public void load();

    /**
     * 下拉刷新: 从第一页重新加载
     */
    public void refreshLoad();
}
