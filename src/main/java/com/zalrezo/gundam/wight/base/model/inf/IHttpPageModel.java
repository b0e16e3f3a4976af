package com.zalrezo.gundam.wight.base.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 分页的网络数据模型: 请求第 page 页, 结果交给 IUIDataListener
 */
public interface IHttpPageModel {

    public void loadData(int page, IUIDataListener listener);

    public void loadData(int page, IUIDataListener listener, Object param);
}
