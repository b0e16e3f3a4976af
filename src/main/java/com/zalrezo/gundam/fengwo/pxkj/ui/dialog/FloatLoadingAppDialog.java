/*
 * Shows a small centered loading dialog while a package is launched inside VirtualCore for a given
 * user. showDialog replaces any existing instance held in the static field. initData fetches the
 * package's PackageAppData, obtains a launch intent and starts the script services. It then runs a
 * VUiKit deferred task that pre-optimizes the app when it is not fast-open and starts the
 * activity. The dialog closes when the launch intent is missing, after startActivity returns, or
 * when VirtualCore reports the app opened through the registered UiCallback, whichever comes
 * first.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.fengwo.pxkj.core.util.PXKJCoreUtils;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseSizeDialog;
import com.zalrezo.util.ScreenUtil;
import com.lody.virtual.TencentSupport;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;

/***
 * 加载模拟应用
 *
 */
public class FloatLoadingAppDialog extends BaseSizeDialog {

    /**
     * Current instance: showDialog replaces it and dismissDialog clears it.
     */
    private static FloatLoadingAppDialog dialog;

    private int userId;

    private PackageAppData appModel;
    private String pkg;
    private AppData appData;

    public FloatLoadingAppDialog(Context context,int userId, String pkg, AppData appData) {
        super(context, R.style.Theme_Dialog);
        this.userId = userId;
        this.pkg = pkg;
        this.appData = appData;
    }

    /**
     * Any existing dialog is dismissed first, so only the newest launch request is shown.
     */
    public static void showDialog(Context context,int userId, String pkg, AppData appData) {
        CLog.i(PXKJCoreUtils.class.getSimpleName(),"showDialog -- 1");
        if (dialog == null){
            CLog.i(PXKJCoreUtils.class.getSimpleName(),"showDialog -- 2");
            dialog = new FloatLoadingAppDialog(context,userId,pkg,appData);
        }else {
            CLog.i(PXKJCoreUtils.class.getSimpleName(),"showDialog -- 3");
            dismissDialog();
            dialog = new FloatLoadingAppDialog(context,userId,pkg,appData);
        }
        CLog.i(PXKJCoreUtils.class.getSimpleName(),"showDialog -- 4");

        if (dialog != null && !dialog.isShowing()) {
            CLog.i(PXKJCoreUtils.class.getSimpleName(),"showDialog -- 5");
            dialog.show();
        }

    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();

            dialog = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initView() {
        setContentView(R.layout.pxkj_activity_loading);
    }

    @Override
    public void initData() {
        // The stored package data supplies the fastOpen flag and the package name used in the
        // deferred task.
        appModel = PackageAppDataStorage.get().acquire(pkg);
        Intent intent = VirtualCore.get().getLaunchIntent(pkg, userId);
        // Without a launch intent there is nothing to start, so the dialog closes at once.
        if(intent == null){
            dismissDialog();
        }else{

            //添加应用宝包判断
            if (!TencentSupport.TENCENT_APP.contains(appData.getPackageName())){
                IntentUtil.toScriptServiceInitForPxkj(getContext(),appData.getGameInfo(),5);
            }

            CLog.i(FloatLoadingAppDialog.class.getSimpleName(),"---1:"+pkg);
            // The callback is registered before the activity starts, so an early onAppOpened still
            // dismisses the dialog.
            VirtualCore.get().setUiCallback(intent, mUiCallback);

            VUiKit.defer().when(() -> {
                // 未预加载过的应用先做一次预加载
                if (!appModel.fastOpen) {
                    try {
                        CLog.i(FloatLoadingAppDialog.class.getSimpleName(),"---2:"+appModel.packageName);
                        // Failures in preOpt are only printed, and the launch goes ahead
                        // regardless.
                        VirtualCore.get().preOpt(appModel.packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CLog.i(FloatLoadingAppDialog.class.getSimpleName(),"---2:"+userId);

                // Passes the package and user to the script service with argument 9 before the
                // activity is started.
                IntentUtil.toScriptServicePKGForPxkj(BaseApplication.getInstance(), pkg, userId, 9);

                VActivityManager.get().startActivity(intent, userId);
                // Closes whichever instance the static field holds at this point.
                FloatLoadingAppDialog.dismissDialog();

            });
        }
    }

    /**
     * VirtualCore invokes this once the app is opened, and it closes the loading dialog through
     * the static helper.
     */
    private final VirtualCore.UiCallback mUiCallback = new VirtualCore.UiCallback() {
        @Override
        public void onAppOpened(String packageName, int userId) throws RemoteException {
            FloatLoadingAppDialog.dismissDialog();
        }
    };

    @Override
    public void initListener() {

    }

    /**
     * Width and height swap with orientation: 128x296 dp in landscape and 296x128 dp in portrait,
     * converted by dip2px. For example, at density 2 portrait gives 592x256 px.
     */
    @Override
    public void setDialogSize() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        int dialogWidth = 0;
        int dialogHeight = 0;

        if(ScreenUtil.isOrientationLandscape(this.getContext())){
            dialogWidth = ScreenUtil.dip2px(this.getContext(),128);
            dialogHeight = ScreenUtil.dip2px(this.getContext(),296);
        }else{
            dialogWidth = ScreenUtil.dip2px(this.getContext(),296);
            dialogHeight = ScreenUtil.dip2px(this.getContext(),128);
        }

        lp.width = dialogWidth; // 宽度
        lp.height = dialogHeight; // 高度
        dialogWindow.setAttributes(lp);
    }
}
