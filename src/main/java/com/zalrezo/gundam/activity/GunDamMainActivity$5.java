package com.zalrezo.gundam.activity;

import android.os.Handler;
import android.os.Message;


class GunDamMainActivity$5 extends Handler {
    final GunDamMainActivity this$0;

    GunDamMainActivity$5(GunDamMainActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Starts the main screen's background uploads, posted from onCreate.
     */
    @Override
    public void handleMessage(Message msg) {
        this$0.initDataBackground();
    }
}
