/*
 * Declares the callback a game detail screen implements to receive the parsed detail response, on
 * top of the inherited load-state methods.
 */
package com.zalrezo.gundam.fengwo.appmarket.inf;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.fengwo.appmarket.respone.AppMarketGameDetailResponeInfo;

public interface IAppMarketGameDetailActivity extends ILoadViewState {
    /**
     * 处理网络请求成功
     *
     * @param info
     */
    void loadsuccess(AppMarketGameDetailResponeInfo info);

}
