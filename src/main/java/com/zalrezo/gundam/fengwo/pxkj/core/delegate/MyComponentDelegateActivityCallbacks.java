package com.zalrezo.gundam.fengwo.pxkj.core.delegate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.PXKJFiLterNameUtils;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJCommonManager;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * The engine service is bound on every activity create and unbound on every destroy, so each bind
 * has a matching unbind.
 */
class MyComponentDelegateActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    final MyComponentDelegate delegate;

    MyComponentDelegateActivityCallbacks(MyComponentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        delegate.bindEnginService(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume of any activity in this package, before and independent of the
        // activity-class check below.
        if ("com.tencent.mm".equals(activity.getPackageName())) {
            IntentUtil.toScriptServiceForPxkj(BaseApplication.getInstance(), GunDamMainActivity.class, 1001, 4);
        }
        // The float touch is attached only for this exact activity class. onActivityPaused removes
        // it for the same class, keeping add and remove paired.
        if ("com.tencent.mm".equals(activity.getPackageName()) && activity.getClass().getName().equals("com.tencent.mm.plugin.appbrand.ui.AppBrandUI")) {
            PXKJCommonManager.getInstance().setActivity(activity);
            PXKJCommonManager.getInstance().addFLoatTouch();
        } else if (PXKJFiLterNameUtils.filterString.contains(activity.getPackageName())) {
            IntentUtil.toScriptService(BaseApplication.getInstance(), 13);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Mirrors onActivityResumed: the float touch added on resume is removed here.
        if ("com.tencent.mm".equals(activity.getPackageName()) && activity.getClass().getName().equals("com.tencent.mm.plugin.appbrand.ui.AppBrandUI")) {
            IntentUtil.toScriptService(BaseApplication.getInstance(), 11);
            PXKJCommonManager.getInstance().removeFloatTouch();
        } else if (activity.getClass().getName().equals("com.ixigua.feature.fantasy.FantasyLiveActivity")) {
            PXKJCommonManager.getInstance().removeFloatGrapTopicView();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        delegate.unBindEnginService(activity);
    }
}
