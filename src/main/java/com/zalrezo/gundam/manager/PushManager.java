/*
 * Lazily created singleton exposing the notification title, read from the app-name string resource
 * when the class initialises, so BaseApplication must exist by then.
 */
package com.zalrezo.gundam.manager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;

/**
 * 推送消息处理
 */
public class PushManager {

    private static PushManager manager;

    private PushManager() {

    }

    public static PushManager getInstance() {
        if (manager == null) {
            manager = new PushManager();
        }
        return manager;
    }


    public static final String NOTIFICATION_TITLE = BaseApplication.getInstance().getResources().getString(R.string.app_my_name);

}
