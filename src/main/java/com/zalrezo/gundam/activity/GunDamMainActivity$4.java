package com.zalrezo.gundam.activity;

import com.zalrezo.gundam.loadstate.HomeListener;

class GunDamMainActivity$4 implements HomeListener.OnHomePressedListener {
    final GunDamMainActivity this$0;

    GunDamMainActivity$4(GunDamMainActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Leaving the app with the home key closes the left menu.
     */
    @Override
    public void onHomeLongPressed() {
        this$0.closeSlidingMenu();
    }

    @Override
    public void onHomePressed() {
        this$0.closeSlidingMenu();
    }
}
