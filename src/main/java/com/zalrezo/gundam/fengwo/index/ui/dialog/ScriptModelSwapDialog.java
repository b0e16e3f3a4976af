/*
 * Lets the user switch between script mode 1 and mode 2, which ScriptModeManager stores, with one
 * dialog instance kept in a static field as in the install prompt. initData highlights the current
 * mode's button. Clicking the other mode opens a loading dialog, stores the new mode and closes
 * this dialog. Clicking the current mode only shows a toast. Mode 2 can be chosen only when
 * isRunPxkj returns true. Every click on either mode button first logs an analytics event.
 */
package com.zalrezo.gundam.fengwo.index.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.util.ToastUtil;

public class ScriptModelSwapDialog extends CommonDialog {
    /**
     * The one shared instance; showDialog replaces it and dismissDialog clears it.
     */
    private static ScriptModelSwapDialog dialog;

    private Activity mParentActivity;

    private ImageButton ibClose;
    private TextView tvLocalRunModel, tvPXKJRunModel;

    public ScriptModelSwapDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        // The cast fails unless the context is an Activity; the same activity hosts the loading
        // dialog opened on a switch.
        this.mParentActivity = (Activity) context;
    }

    public static void showDialog(Context context) {
        if (dialog == null) {
            dialog = new ScriptModelSwapDialog(context);
        } else {
            // The old dialog is closed and cleared before a fresh one is built for the new
            // context.
            dismissDialog();
            dialog = new ScriptModelSwapDialog(context);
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

    @Override
    public void dismiss() {
        // Skipped while the activity is finishing; dismissDialog still clears the static field.
        if (mParentActivity != null && !mParentActivity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_script_model_swap_layout);
        ibClose = (ImageButton) findViewById(R.id.ib_close);
        tvLocalRunModel = (TextView) findViewById(R.id.tv_local_run_mode);
        tvPXKJRunModel = (TextView) findViewById(R.id.tv_pxkj_run_mode);
    }

    @Override
    public void initData() {
        // With mode 1, tvLocalRunModel gets the "_on" drawable. With mode 2, tvPXKJRunModel does.
        // Any other value leaves the layout's default backgrounds.
        int sScriptModle = ScriptModeManager.getInstance().getmScriptModel();
        if (sScriptModle == 1) {
            tvLocalRunModel.setBackgroundResource(R.drawable.float_iv_root_on);
            tvPXKJRunModel.setBackgroundResource(R.drawable.float_iv_mian_root);
        } else if (sScriptModle == 2) {
            tvLocalRunModel.setBackgroundResource(R.drawable.float_iv_root);
            tvPXKJRunModel.setBackgroundResource(R.drawable.float_iv_mian_root_on);
        }
    }

    @Override
    public void initListener() {

        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScriptModelSwapDialog.dismissDialog();
            }
        });

        tvLocalRunModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "切换-root模式", "切换-root模式", "1102");
                // The mode is read again at click time, so it reflects any change made since
                // initData.
                int sScriptModle = ScriptModeManager.getInstance().getmScriptModel();
                if (sScriptModle == 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), "已经是该模式了");
                } else if (sScriptModle == 2) {
                    // For example, with mode 2 a click shows the loading dialog, sets the mode to
                    // 1 and then closes this dialog. A mode that is neither 1 nor 2 does nothing
                    // beyond the logged event.
                    ScriptModelSwapLoadingDialog.showDialog(mParentActivity, "");
                    ScriptModeManager.getInstance().setmScriptModel(1);
                    ScriptModelSwapDialog.dismissDialog();
                }
            }
        });

        tvPXKJRunModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "切换-通用模式", "切换-通用模式", "1101");
                int sScriptModle = ScriptModeManager.getInstance().getmScriptModel();
                if (sScriptModle == 1) {
                    // From mode 1, the switch to mode 2 happens only when isRunPxkj is true.
                    // Otherwise a toast is shown and this dialog stays open.
                    if (ScriptModeManager.getInstance().isRunPxkj()) {
                        ScriptModelSwapLoadingDialog.showDialog(mParentActivity, "");
                        ScriptModeManager.getInstance().setmScriptModel(2);
                        ScriptModelSwapDialog.dismissDialog();
                    } else {
                        ToastUtil.showToast(BaseApplication.getInstance(), "当前设备不支持【通用模式】");
                    }
                } else if (sScriptModle == 2) {
                    ToastUtil.showToast(BaseApplication.getInstance(), "已经是该模式了");
                }
            }
        });
    }
}
