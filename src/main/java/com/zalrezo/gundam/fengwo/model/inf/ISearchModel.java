package com.zalrezo.gundam.fengwo.model.inf;

import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * Extends paged loading with a hot-search request and a data tracking call that takes a total
 * count.
 */
public interface ISearchModel extends IHttpPageModel {
    /**
     * 请求热搜数据
     *
     * @param mListener
     */
    void loadDataHotKey(IUIDataListener mListener);

    /**
     * 数据埋点
     */
    void shuJuMaiDian(int total);
}
