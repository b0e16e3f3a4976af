/*
 * Contract for a model that sends a request using a context and a previous position.
 */
package com.zalrezo.gundam.fengwo.model.inf;

import android.content.Context;

public interface IAppMarketModel {
    /**
     * 发送网络请求
     *
     */
    void sendGetRequest(Context context, int prePosition);

}
