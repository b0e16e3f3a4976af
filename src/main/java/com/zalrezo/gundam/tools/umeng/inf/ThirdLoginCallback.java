package com.zalrezo.gundam.tools.umeng.inf;

/**
 * 第三方登录回调
 *
 * @param <T> 平台用户信息
 */
public interface ThirdLoginCallback<T> {

    /**
     * 授权成功，开始获取用户信息
     */
    void authSuccess();

    /**
     * 获取用户信息失败（含取消授权）
     */
    void getInfoFail();

    /**
     * 获取用户信息成功
     */
    void getInfoSuccess(T info);
}
