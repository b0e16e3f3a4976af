/*
 * Declares the single entry point that starts the game detail GET request.
 */
package com.zalrezo.gundam.fengwo.appmarket.inf;

import android.content.Context;

public interface IAppMarketGameDetailModel {

    /**
     * 发送get请求
     *
     * @param mContext
     */
    public void sendGetRequest(Context mContext);

}
