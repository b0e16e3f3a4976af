package com.kaopu.core.basecontent.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 自己记住注册在哪个 Context 上的广播接收器：registerReceiver 注册，unregisterReceiver 注销，
 * 没注册过时注销什么也不做
 */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {

    private Context mContext;

    public void registerReceiver(Context context, IntentFilter filter) {
        // 已注册的先注销，同一个接收器只挂在一个 Context 上
        unregisterReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        mContext = context;
    }

    public void unregisterReceiver() {
        if (mContext != null) {
            try {
                mContext.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                // 注册已随原来的 Context 失效
            }
            mContext = null;
        }
    }
}
