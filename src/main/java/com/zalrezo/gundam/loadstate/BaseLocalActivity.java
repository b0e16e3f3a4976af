/*
 * Base plain activity with the same lifecycle bookkeeping as the load-state activities. It
 * initialises application parameters again when recreated, registers for push, and brackets page
 * statistics between onResume and onPause. After onStop finds the app in the background, it
 * reports once via RYManager.
 */
package com.zalrezo.gundam.loadstate;

import android.os.Bundle;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.tools.push.manager.UMMpushManager;
import com.zalrezo.gundam.tools.reyun.RYManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.core.basecontent.base.BaseActivity;
import com.reyun.sdk.ReYunGame;

public abstract class BaseLocalActivity extends BaseActivity {

    /**
     * Starts true, so the first resume sends no report.
     */
    boolean isActive = true;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        if (null != arg0) {
            BaseApplication.getInstance().initParams();
        }
        UMMpushManager.getInstance().addActivityPush(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentUtil.toScriptService(this, 2);
        IntentUtil.homeResutClass = getClass();
        MobClickManager.onPageStart(getClass().getSimpleName());
        if (!isActive) {
            RYManager.statistActivity(this);
            isActive = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobClickManager.onPageEnd(getClass().getSimpleName());
    }
    @Override
     protected  void onStop (){
        super .onStop ();
        // Uses ReYunGame's foreground check, where the action-bar base uses RYManager's.
        if (!ReYunGame.isAppOnForeground()){
            isActive =false ;
        }
    }
}
