/*
 * Presenter lifecycle: start() initialises the presenter, destory() releases its resources.
 */
package com.zalrezo.gundam.fengwo.pxkj.base;

public interface IBasePresenter {
    /**
     * 在此方法中进行presenter初始化
     */
    void start();

    /**
     * 资源销毁
     */
    void destory();
}
