/*
 * Opens an activity of this app when a broadcast with ACTION_OPEN_ACTIVITY arrives. The target
 * class name is read from the "name" extra and resolved inside the receiving context's own
 * package.
 */
package com.zalrezo.gundam.fengwo.appmarket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 界面跳转接收器
 */
public class OpenActivityReceiver extends BroadcastReceiver {

    public static final String ACTION_OPEN_ACTIVITY = "com.zalrezo.gundam.fengwo.appmarket.receiver.OpenActivityReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_OPEN_ACTIVITY)) {
            String AppClassName = intent.getStringExtra("name");
            Intent intent1 = new Intent();
            intent1.setClassName(context.getPackageName(), AppClassName);
            // A receiver context is not an activity, so startActivity needs FLAG_ACTIVITY_NEW_TASK
            // here.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }
}
