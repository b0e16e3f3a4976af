/*
 * Shows one floating settings dialog for the current script and places a caller-supplied view
 * inside it. showDialog builds and shows a dialog only when the static field is empty, and first
 * starts the UI script loop when both script files exist. dismissDialog stops that loop and then
 * dismisses. dismiss saves the UI config, empties the linear container and clears the static
 * field, so a later showDialog can build a new dialog. The isUip flag decides whether the hosted
 * view goes into the plain container or the scroll container, and the window is placed from the
 * top using fixed dp sizes for each orientation.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.PXKJScriptManager;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.base.BaseSizeDialog;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IScriptSetCallBack;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.CommUntil;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.util.ScreenUtil;

public class ScriptSetDialog extends BaseSizeDialog {
    /**
     * Static single instance: while it is non-null, showDialog does nothing, and only dismiss sets
     * it back to null.
     */
    private static ScriptSetDialog mDialog;
    private View mv;
    private int mH;
    private IScriptSetCallBack mCallBack;
    private boolean isMsg;
    private LinearLayout mScriptSetSv;
    private ScrollView mScrollScriptSetSv;

    public ScriptSetDialog(Context context, View v, int h, IScriptSetCallBack callBack, boolean isMsg) {
        super(context, R.style.Theme_Dialog);
        this.mCallBack = callBack;
        this.mv = v;
        this.mH = h;
        this.isMsg = isMsg;
    }

    public static void showDialog(Context mContext, View view, int h, boolean isMsg, IScriptSetCallBack callBack) {
        if (mDialog == null) {
            // The loop starts only when both the UIP file and the Lc file exist; otherwise the
            // dialog opens without starting it.
            if (PXKJScriptManager.getInstance().isExistUIPFile()) {
                if (PXKJScriptManager.getInstance().isExistLcFile()) {
                    UisScriptRunner.getInstance().startLoop(PXKJScriptManager.getInstance().getCompiledContent());
                }
            }
            mDialog = new ScriptSetDialog(mContext, view, h, callBack, isMsg);
            mDialog.show();
        }
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            // The loop started in showDialog is stopped here, before dismiss, because dismiss
            // itself does not stop it.
            UisScriptRunner.getInstance().stopLoop();
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        PXKJScriptManager.getInstance().saveUIConfig();
        // Detaches the hosted view from the linear container so it has no parent when it is handed
        // to a later dialog.
        mScriptSetSv.removeAllViews();
        mDialog = null;
        super.dismiss();
    }


    @Override
    public void initView() {
        setContentView(R.layout.pxkj_float_dialog_script_set_layout);
        mScriptSetSv = findViewById(R.id.script_info_set_sv);
        mScrollScriptSetSv = findViewById(R.id.scroll_script_info_set_sv);

        // Only one container is shown: the plain LinearLayout in UIP mode, the ScrollView
        // otherwise.
        if (PXKJScriptManager.getInstance().isUip) {
            mScriptSetSv.setVisibility(View.VISIBLE);
            mScrollScriptSetSv.setVisibility(View.GONE);
        } else {
            mScriptSetSv.setVisibility(View.GONE);
            mScrollScriptSetSv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        mScriptSetSv.removeAllViews();
        mScrollScriptSetSv.removeAllViews();
        if (mv != null) {
            ViewParent mParentView = mv.getParent();
            // An Android view can have only one parent, and addView throws IllegalStateException
            // if mv is still attached, for example to an earlier dialog's container. Clearing that
            // whole parent also removes any siblings mv had there.
            if (mParentView != null)
                ((ViewGroup) mParentView).removeAllViews();
            if (PXKJScriptManager.getInstance().isUip) {
                mScriptSetSv.addView(mv);
            } else {
                mScrollScriptSetSv.addView(mv);
            }
        } else {
            // With no view to host, both containers are hidden and the dialog shows only its own
            // layout.
            mScriptSetSv.setVisibility(View.GONE);
            mScrollScriptSetSv.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
        // A cancel is passed to the callback; Dialog.cancel then dismisses, so dismiss still saves
        // the config.
        setOnCancelListener(dialog -> {
            if (mCallBack != null) {
                mCallBack.cancel();
            }
        });
    }

    @Override
    public void setDialogSize() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example, landscape at 1 px per dp with a 720 px screen and a 24 px status bar: y = 696/2
        // - 148 + 40 + 10 = 250 px from the top.
        int h = ScreenUtil.getCurrentScreenHeight1(getContext());
        int topH = ScreenUtil.dip2px(getContext(), 40);
        int hh = ScreenUtil.dip2px(getContext(), 24);
        int hhh = ScreenUtil.dip2px(getContext(), 56);
        int hel, dialogWidth, dialogHeight, y;
        dialogWindow.setGravity(Gravity.TOP);
        if (ScreenUtil.isOrientationLandscape(getContext())) {
            hel = ScreenUtil.dip2px(getContext(), 296);
            dialogWidth = ScreenUtil.dip2px(getContext(), 426);
            // Landscape: 296 - 24 - 56 - 40 = 176 dp; in portrait the same subtraction gives 426 -
            // 120 = 306 dp.
            dialogHeight = hel - hh - hhh - topH;
            y = (int) ((h - CommUntil.getStatusBarHeight(getContext())) / 2f - hel / 2 + topH + ScreenUtil.dip2px(getContext(), 10));

            // When the screen height is over 800 px, the extra 10 dp offset is dropped.
            if (ScreenUtil.getCurrentScreenHeight1(getContext()) > 800)
                y = (int) ((h - CommUntil.getStatusBarHeight(getContext())) / 2f - hel / 2 + topH);
        } else {
            hel = ScreenUtil.dip2px(getContext(), 426);
            dialogWidth = ScreenUtil.dip2px(getContext(), 296);
            dialogHeight = hel - hh - hhh - topH;
            y = (int) ((h - CommUntil.getStatusBarHeight(getContext())) / 2f - hel / 2 + topH);
        }


        lp.y = y;
        lp.width = dialogWidth;
        // hh is added back, so the final height is 200 dp in landscape and 330 dp in portrait.
        lp.height = dialogHeight + hh;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCallBack != null)
            mCallBack.onKeyDown(keyCode, event);
        // Returns false without calling super, so this dialog reports every key as not handled.
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog window pass through to the windows behind it.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

}
