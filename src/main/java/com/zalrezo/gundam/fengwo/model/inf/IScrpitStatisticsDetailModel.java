package com.zalrezo.gundam.fengwo.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * taskid is a string and TaskType an int; results arrive through mListener.
 */
public interface IScrpitStatisticsDetailModel {
    /**
     * 加载数据
     * @param taskid
     * @param TaskType
     * @param mListener
     */
    public void loadData(String taskid, int TaskType,IUIDataListener mListener);
}
