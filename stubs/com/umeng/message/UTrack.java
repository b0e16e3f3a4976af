package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the UMeng push SDK's com.umeng.message.UTrack, which reports what the user does
 * with push messages. Nothing is reported: nothing leaves the device.
 */
public class UTrack {

    /**
     * Hears how an alias request went.
     */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack sInstance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTrack();
        }
        return sInstance;
    }

    public void trackMsgClick(UMessage msg) {
    }
}
