package com.zalrezo.gundam.tools.reyun;

import android.content.Context;

import com.zalrezo.gundam.application.BaseApplication;
import com.reyun.sdk.ReYunGame;

/**
 * 热云统计：启动（回到前台）、登录账号和退出
 */
public class RYManager {

    /**
     * 热云 AppKey
     */
    private static final String APP_KEY = "fengwo_reyun_key";

    /**
     * 应用回到前台时调用，每次记为一次启动
     */
    public static void statistActivity(Context context) {
        ReYunGame.initWithKeyAndChannelId(context.getApplicationContext(), APP_KEY,
                BaseApplication.getInstance().getChannel());
    }

    /**
     * 账号登录
     */
    public static void statisticalAccount(String accountId) {
        ReYunGame.setLoginWithAccountID(accountId);
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppOnForeground() {
        return ReYunGame.isAppOnForeground();
    }

    /**
     * 退出应用时关闭SDK
     */
    public static void exitSDK() {
        ReYunGame.exitSdk();
    }
}
