package com.zalrezo.gundam.wight.base.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 网络数据模型: 请求数据, 结果交给 IUIDataListener
 */
public interface IHttpModel {

    /**
     * 不带参数请求
     */
    public void loadData(IUIDataListener listener);

    /**
     * 带请求参数请求
     */
    public void loadData(IUIDataListener listener, Object param);
}
