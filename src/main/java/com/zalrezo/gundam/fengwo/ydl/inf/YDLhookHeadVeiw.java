/*
 * Head view contract that takes navigation items and games, and shows an ad.
 */
package com.zalrezo.gundam.fengwo.ydl.inf;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.NavInfo;

import java.util.List;

public interface YDLhookHeadVeiw {
    void setData(List<NavInfo> lists, List<CloudHookChooseGameInfo> games);
    void showAD();

}
