package com.zalrezo.gundam.fengwo.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 扫一扫
 */
public interface ISweepCodeModel {
    /**
     * 获取
     *
     * @param mQrCode
     * @param mListener
     */
    public void load(String mQrCode, IUIDataListener mListener) throws Exception;

    /**
     * 获取
     *
     * @param mQrCode
     * @param mListener
     */

    public void loadForKey(String mQrCode, IUIDataListener mListener) throws Exception;

    /**
     * Both load methods can throw, so callers must handle exceptions; this path comes from the
     * implementation's state.
     */
    String getCurrPath();
}
