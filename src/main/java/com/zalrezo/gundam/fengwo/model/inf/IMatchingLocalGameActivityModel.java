/*
 * Contract for reading information about locally installed game packages.
 */
package com.zalrezo.gundam.fengwo.model.inf;

public interface IMatchingLocalGameActivityModel {

    /**
     * 获取本地游戏信息
     */
    void getLocalPackageInfo();


}
