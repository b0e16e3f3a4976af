package com.zalrezo.gundam.tools.push.manager;

import android.app.Activity;

import com.umeng.message.PushAgent;

/**
 * 友盟推送
 */
public class UMMpushManager {

    private UMMpushManager() {
    }

    public static UMMpushManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 每个页面启动时调用，用于统计应用启动和推送到达
     */
    public void addActivityPush(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    private static class LazyHolder {
        private static final UMMpushManager INSTANCE = new UMMpushManager();
    }
}
