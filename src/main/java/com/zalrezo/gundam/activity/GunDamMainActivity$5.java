package com.zalrezo.gundam.activity;

import android.os.Handler;
import android.os.Message;

import com.bangcle.andjni.JniLib;

class GunDamMainActivity$5 extends Handler {
    final GunDamMainActivity this$0;

    GunDamMainActivity$5(GunDamMainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        JniLib.cV(this, msg, 61);
    }
}
