package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UMeng share SDK's com.umeng.socialize.UMShareAPI. QQ and WeChat can't be
 * reached from here: a sign-in with either answers as cancelled by the user, on the main thread.
 * Only a test's own call to setTestAuthResult makes a platform's sign-in complete. Whether a
 * platform's app is installed is looked up among the installed packages. Shares: see ShareAction.
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;
    private static final Map<SHARE_MEDIA, Map<String, String>> sTestAuthResults = new EnumMap<>(SHARE_MEDIA.class);

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        mContext = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DeviceConfig.context = appContext;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new UMShareAPI(appContext);
        }
        return sInstance;
    }

    /**
     * For tests: the user data with which every later sign-in on the platform completes; null
     * restores the cancelled answer.
     */
    public static void setTestAuthResult(SHARE_MEDIA platform, Map<String, String> data) {
        synchronized (sTestAuthResults) {
            if (data == null) {
                sTestAuthResults.remove(platform);
            } else {
                sTestAuthResults.put(platform, new HashMap<>(data));
            }
        }
    }

    /**
     * Whether the app that serves the platform is installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity, platform);
    }

    /** whether the app that serves the platform is installed */
    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        String packageName;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                packageName = "com.tencent.mm";
                break;
            default:
                packageName = "com.tencent.mobileqq";
                break;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Signs in with the platform and fetches the user's profile.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> data;
        synchronized (sTestAuthResults) {
            Map<String, String> result = sTestAuthResults.get(platform);
            data = result != null ? new HashMap<>(result) : null;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (data != null) {
                    listener.onComplete(platform, action, data);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }

    /**
     * Hands an activity result on to the platform that asked for it. Sign-ins here are answered
     * without leaving the app, so no result is ever waited for.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
