package com.zalrezo.gundam.fengwo.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * Contract for requesting game data; implementations may throw checked exceptions.
 */
public interface ICloudHookChooseGameModel {
    /**
     *请求游戏数据
     * @param mListener
     */
    void requestYDLGame(IUIDataListener mListener) throws Exception;
}
