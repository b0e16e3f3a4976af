package com.zalrezo.gundam.fengwo.model.inf;

import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * Adds page-based loading, with or without an explicit page size, and loading by maximum id on top
 * of IHttpModel.
 */
public interface IMessageNotificationModel extends IHttpModel {
    void loadData(int pageIndex,IUIDataListener mListener);

    void loadData(int pageIndex, int pagesize, IUIDataListener mListener);
    // 根据最大id去请求数据
    void loadDataForMaxId(int maxId, IUIDataListener mListener);

}
