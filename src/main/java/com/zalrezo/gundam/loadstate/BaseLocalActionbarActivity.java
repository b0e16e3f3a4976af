/*
 * Base action-bar activity that adds lifecycle bookkeeping without load states. It keeps page
 * statistics around resume and pause, reports once on return from background, and initialises
 * application parameters again when recreated. It also forwards one kind of login result.
 */
package com.zalrezo.gundam.loadstate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.tools.push.manager.UMMpushManager;
import com.zalrezo.gundam.tools.reyun.RYManager;
import com.zalrezo.gundam.tools.umeng.manager.UMmanagerThridLogin;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;

public abstract class BaseLocalActionbarActivity extends
        BaseActionbarActivity {
    /**
     * Cleared in onStop only when RYManager reports the app out of the foreground.
     */
    boolean isActive = true;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 只保存到新的Bundle中，不把状态写入outState
        Bundle outStates = new Bundle();
        // super writes into a discarded Bundle, so outState reaches the system without the base
        // class's state, and a recreated activity restores none of it.
        super.onSaveInstanceState(outStates);
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // A non-null bundle means the activity is being recreated, so application parameters are
        // initialised again.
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
    protected void onStop() {
        super.onStop();
        if (!RYManager.isAppOnForeground()) {
            isActive = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobClickManager.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 11101 reaches UMmanagerThridLogin; all other results
        // stop at super.
        if (resultCode == Activity.RESULT_OK && requestCode == 11101) {
            UMmanagerThridLogin.getInstance().onActivityResult(requestCode, resultCode,
                    data);
        }

    }

}
