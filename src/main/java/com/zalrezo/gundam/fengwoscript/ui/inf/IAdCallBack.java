/*
 * Callback that receives one ad entry from a VIP ad result.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

/**
 * des:广告回调
 */
public interface IAdCallBack {
    void callBack(VipAdResultInfo.AdInfoEntity data);
}
