/*
 * Shows a non-cancelable loading dialog using the pxkj_activity_loading layout, with no data or
 * listeners of its own. One instance lives in the static field: showDialog replaces any current
 * one, and dismissDialog closes it and clears the reference. The context must be an Activity
 * because the constructor casts it, and the activity is kept so that dismiss can check its state.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseDialog;

/***
 * 加载模拟应用
 *
 */
public class LoadLocalDialog extends BaseDialog{

    private static LoadLocalDialog dialog;

    private int userId;

    private PackageAppData appModel;
    private String pkg;
    private AppData appData;
    private Activity mParentActivity;

    public LoadLocalDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.userId = userId;
        this.pkg = pkg;
        this.appData = appData;
        this.mParentActivity = (Activity) context;
    }

    public static void showDialog(Context context) {
        if (dialog == null){
            dialog = new LoadLocalDialog(context);
        }else {
            dismissDialog();
            dialog = new LoadLocalDialog(context);
        }

        if (dialog != null && !dialog.isShowing()) {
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
        // Returns early without dismissing the window when the parent activity is null or
        // finishing, although dismissDialog still drops the static reference.
        if ((mParentActivity == null) || (mParentActivity.isFinishing())) return;
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key cannot close it; only dismissDialog or a direct dismiss call can.
        this.setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.pxkj_activity_loading);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void init() {

    }
}
