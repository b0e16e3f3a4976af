package com.zalrezo.gundam.fengwo.model.inf;

/**
 * Contract for requesting the startup animation, with no arguments or return value.
 */
public interface IGuiActivityModel {
    /**
     * 请求开机动画
     */
    void  requestGetWelcome();
}
