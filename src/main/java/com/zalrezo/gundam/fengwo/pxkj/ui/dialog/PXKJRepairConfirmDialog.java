/*
 * Shows a non-cancelable confirmation for repairing the game whose local package is passed to
 * showDialog. Continue opens PXKJRepairLoadingDialog for that package only when
 * ScriptModeManager's script model equals 2, otherwise it shows the no-need-repair string; either
 * button then closes the dialog. It keeps one static instance the same way the other dialogs in
 * this package do.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.util.ToastUtil;

/**
 * 游戏修复确认dialog
 */
public class PXKJRepairConfirmDialog extends CommonDialog {


    /**
     * The single live instance; showDialog replaces it and dismissDialog clears it.
     */
    private static PXKJRepairConfirmDialog dialog;
    private Activity mParentActivity;

    private TextView tvCancle;
    private TextView tvContinue;


    private String localPackage;

    public PXKJRepairConfirmDialog(Context context, String localPackage) {
        super(context, R.style.NoTitleDialog);
        // Cast so the repair dialog can be opened on the same Activity; a non-Activity context
        // throws ClassCastException here.
        mParentActivity = (Activity) context;
        this.localPackage = localPackage;
    }

    /**
     * Always builds a new dialog for the given package, dismissing any earlier one first.
     */
    public static void showDialog(Context context, String localPackage) {
        if (dialog == null) {
            dialog = new PXKJRepairConfirmDialog(context, localPackage);
        } else {
            dismissDialog();
            dialog = new PXKJRepairConfirmDialog(context, localPackage);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Skips dismissing while the host Activity is missing or finishing.
     */
    @Override
    public void dismiss() {
        //如果宿主Activity被销毁了
        if (mParentActivity == null
                || mParentActivity.isFinishing()) {
            return;
        }
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the two buttons can close it.
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.pxkj_dialog_repair_confirm_layout);
        tvCancle = findViewById(R.id.tv_cancle);
        tvContinue = findViewById(R.id.tv_continue);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repair dialog gets the same package and a null third argument.
                if (ScriptModeManager.getInstance().getmScriptModel() == 2) {
                    PXKJRepairLoadingDialog.showDialog(mParentActivity, localPackage, null);
                } else {
                    ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.fw_new_index_game_no_need_repair));
                }
                // Runs after either branch, so the confirmation closes once the repair dialog is
                // opened or the toast is shown.
                dismissDialog();
            }
        });
    }


}
