/*
 * Shows a tip dialog with confirm and cancel buttons through one static instance. showDialog
 * builds a new instance only when none exists or its Activity is finishing, then shows it.
 * dismissDialog dismisses it and clears the static reference, so the next showDialog builds a
 * fresh dialog. Confirm runs the caller's listener, and cancel goes through dismissDialog. Back
 * press and outside taps cannot close it.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;

public class YDLEndWhereasTipsDialog extends CommonDialog {

    private Activity mParentActivity;
    private View.OnClickListener clickListener;

    public YDLEndWhereasTipsDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.NoTitleDialog);
        // The context must be an Activity; any other Context makes this cast throw.
        this.mParentActivity = (Activity) context;
        this.clickListener = clickListener;
    }


    /**
     * The static field keeps the dialog, and through it the Activity, alive until dismissDialog
     * clears it.
     */
    private static YDLEndWhereasTipsDialog dialog;
    private TextView confirmBtn;
    private TextView cancleBtn;


    /**
     * 显示弹窗
     */
    public static void showDialog(Context context, View.OnClickListener clickListener) {
        // One shared instance: while it exists and its Activity is not finishing, later calls
        // reuse the first context and listener and ignore the new ones.
        if (dialog == null || dialog.mParentActivity.isFinishing()) {
            dialog = new YDLEndWhereasTipsDialog(context, clickListener);
        }
        dialog.show();
    }

    /**
     * 让弹窗消失
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // The reference is cleared even when the overridden dismiss skipped closing because
            // the Activity was finishing.
            dialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This second call replaces the mode set on the line above, so the mode in effect is a
        // hidden keyboard with resize.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 点击对话框之外的部分是否能退出
        setCanceledOnTouchOutside(false);
        // 按下返回键后是否可以取消
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        // Closing is skipped while the owning Activity is finishing.
        if (mParentActivity != null && !mParentActivity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.ydl_dialog_end_whereas_tips_layout);
        confirmBtn = (TextView) findViewById(R.id.tv_confirm);
        cancleBtn = (TextView) findViewById(R.id.tv_cancle);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The caller's listener receives confirm taps as is, and nothing here closes the dialog on
        // confirm. To close it, the listener has to call dismissDialog.
        confirmBtn.setOnClickListener(clickListener);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleEvent();
            }
        });
    }

    private void confirmEvent() {
        dismissDialog();

    }

    private void cancleEvent() {
        dismissDialog();
    }
}
