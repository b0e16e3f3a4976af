package com.zalrezo.gundam.fengwo.model.inf;

import com.zalrezo.gundam.model.request.WelcomeRequestInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * Contract for loading the startup animation image from a WelcomeRequestInfo, with a listener
 * passed in for the result.
 */
public interface IWelcomeiActivityModel {
    /**
     * 加载开机动画
     *
     * @param mInfo
     * @param iUIDataListenerImpl
     */
    void requestWelcomeImg(WelcomeRequestInfo mInfo, IUIDataListener iUIDataListenerImpl);
}
