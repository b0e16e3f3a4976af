package com.kaopu.core.basecontent.http.inf;

import com.android.volley.VolleyError;

/**
 * 网络请求结果回调到界面
 */
public interface IUIDataListener {

    /**
     * 请求失败
     */
    void uiDataError(VolleyError error);

    /**
     * 请求成功，参数为 IAnalysisJson.getData 解析出的对象
     */
    void uiDataSuccess(Object object);
}
