/*
 * Shows a non-cancelable prompt asking whether to install a game, keeping at most one instance in
 * a static field. showDialog always builds a new dialog, closing any previous one first, and
 * dismissDialog closes it and clears the field. The install button logs an analytics event, closes
 * the dialog and then runs the caller's ClickListener. The cancel button logs its own event and
 * closes the dialog without a callback.
 */
package com.zalrezo.gundam.fengwo.index.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;

/**
 * 安装游戏的提示
 */
public class IndexGameInstallTipsDialog extends CommonDialog {
    /**
     * The one shared instance; showDialog and dismissDialog are the only methods that set it.
     */
    private static IndexGameInstallTipsDialog dialog;

    private Activity mParentActivity;

    private TextView tvInstall;
    private TextView tvCancleInstall;

    private ClickListener mConfirmClickListener;

    public IndexGameInstallTipsDialog(Context context,
                                      ClickListener confirmClickListener) {
        super(context, R.style.NoTitleDialog);
        // Throws ClassCastException unless the context is an Activity; the activity is kept only
        // so dismiss can check whether it is finishing.
        this.mParentActivity = (Activity) context;
        this.mConfirmClickListener = confirmClickListener;
    }


    public static void showDialog(Context context,
                                  ClickListener confirmClickListener) {
        if (dialog == null) {
            dialog = new IndexGameInstallTipsDialog(context, confirmClickListener);
        } else {
            dismissDialog();
            dialog = new IndexGameInstallTipsDialog(context, confirmClickListener);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared even when dismiss was skipped for a finishing activity, so the next
            // showDialog still builds a fresh dialog.
            dialog = null;
        }
    }

    @Override
    public void dismiss() {
        // If the activity is null or finishing, the dismiss call does nothing and the window is
        // left to go away with the activity.
        if (mParentActivity != null && !mParentActivity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside touches no longer close it, so only the two buttons do.
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_index_game_install_tips_layout);
        tvInstall = (TextView) findViewById(R.id.index_tv_install);
        tvCancleInstall = (TextView) findViewById(R.id.index_tv_cancle_install);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "专题-运行-【安装】按钮点击", "专题-运行-【安装】按钮点击", "1110");
                // The dialog is closed before the confirm callback runs.
                IndexGameInstallTipsDialog.dismissDialog();
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.confirmClick();
                }
            }
        });
        tvCancleInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "专题-运行-【取消安装】按钮点击", "专题-运行-【取消安装】按钮点击", "1111");
                IndexGameInstallTipsDialog.dismissDialog();
            }
        });
    }

    /**
     * Only the install button calls this; cancelling has no callback.
     */
    public interface ClickListener {
        void confirmClick();
    }
}
