package com.zalrezo.gundam.fengwoscript.presenter.inf;

/**
 * presenter 随界面注册、注销(EventBus、广播等)
 */
public interface IBasePresenter {

    public void register();

    public void unregister();
}
