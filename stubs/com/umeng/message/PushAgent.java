package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

/**
 * Stand-in for the UMeng push SDK's com.umeng.message.PushAgent. There is no push service here:
 * app starts are reported nowhere, and alias requests answer, on a background thread as the SDK
 * does, that they failed. No push ever arrives.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private final TagManager mTagManager = new TagManager();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /**
     * Reports an app start to the push service.
     */
    public void onAppStart() {
    }

    public TagManager getTagManager() {
        return mTagManager;
    }

    /**
     * Binds the device to alias (of aliasType), replacing the alias it had.
     */
    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        answerFailed(callBack);
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        answerFailed(callBack);
    }

    private void answerFailed(final UTrack.ICallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(false, "no push service");
            }
        }, "PushAgent").start();
    }
}
