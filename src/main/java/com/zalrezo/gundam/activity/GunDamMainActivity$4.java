package com.zalrezo.gundam.activity;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.loadstate.HomeListener;

class GunDamMainActivity$4 implements HomeListener.OnHomePressedListener {
    final GunDamMainActivity this$0;

    GunDamMainActivity$4(GunDamMainActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Both home-key callbacks hand this listener to JniLib.cV with a fixed index each. No work is
     * done in Java.
     */
    @Override
    public void onHomeLongPressed() {
        JniLib.cV(this, 59);
    }

    @Override
    public void onHomePressed() {
        JniLib.cV(this, 60);
    }
}
