package com.zalrezo.gundam.tools.umeng.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.umeng.UMQQLoginHelp;
import com.zalrezo.gundam.tools.umeng.UMWXLoginHelp;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.umeng.socialize.UMShareAPI;

/**
 * 第三方登录（QQ、微信）入口
 */
public class UMmanagerThridLogin {

    private UMmanagerThridLogin() {
    }

    public static UMmanagerThridLogin getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * QQ登录，context 须为 Activity
     */
    public void loginThridQQ(Context context, ThirdLoginCallback<QQUserInfo> callback) {
        new UMQQLoginHelp(callback).login((Activity) context);
    }

    /**
     * 微信登录，context 须为 Activity
     */
    public void loginThridWX(Context context, ThirdLoginCallback<WXUserInfo> callback) {
        new UMWXLoginHelp(callback).login((Activity) context);
    }

    /**
     * QQ授权页返回（requestCode 11101）交给SDK
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(BaseApplication.getInstance()).onActivityResult(requestCode, resultCode, data);
    }

    private static class LazyHolder {
        private static final UMmanagerThridLogin INSTANCE = new UMmanagerThridLogin();
    }
}
