/*
 * Contract for reading local game package information and requesting hot-search game data through
 * a listener.
 */
package com.zalrezo.gundam.fengwo.model.inf;

import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public interface IChooseLocalGamesModel {

    /**
     * 获取本地游戏信息
     */
    void getLocalPackageInfo();

    /**
     * 请求热搜game数据
     *
     * @param mListener
     */
    void gethotKey(IUIDataListener mListener);
}
