package com.zalrezo.gundam.fengwo.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * Contract for loading data for a file id, with a listener passed in for the result.
 */
public interface IYDLCloudHookSplendidAdModel {
   /**
     * 加载数据
     * @param FileId
     * @param mListener
     */
    public void loadData(int FileId,IUIDataListener mListener);
}
