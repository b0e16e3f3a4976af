package com.zalrezo.gundam.fengwo.ui.inf;

/**
 * 游戏详情接口
 *
 */
public interface IGameVoucherDetailActivity
{

    /**
     * 领取成功
     */
    void receiveSuccess(Object result);

    /**
     * 领取失败
     */
    void receiveFailed(Object result);
}
