/*
 * On any broadcast it receives, clears LoginManager's state without reading the intent.
 */
package com.zalrezo.gundam.fengwo.receiver;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.manager.LoginManager;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

public class MutualOutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LoginManager.getInstance().clear();
    }
}
