/*
 * Shows the script settings panel as a dialog that hosts a view supplied by the caller. UIP
 * scripts place that view in a plain LinearLayout and other scripts in a ScrollView. The static
 * mDialog allows only one panel at a time: showDialog creates and shows it and may start the
 * UisScriptRunner loop, dismissDialog stops the loop, and dismiss saves the UI config, detaches
 * the hosted view and clears the static reference. setDialogSize pins the window near the top and
 * sizes it from the orientation, the device checks, the tip-info flag and isMsg. Cancel and key
 * events are passed to the IScriptSetCallBack.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptSetCallBack;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseSizeDialog;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.util.ScreenUtil;

/**
 * @des 脚本设置面板
 */

public class ScriptSetDialog extends BaseSizeDialog {

    private LinearLayout mScriptSetSv;
    private ScrollView mScrollScriptSetSv;
    private IScriptSetCallBack mCallBack;
    private View mv;

    /**
     * Non-null while a panel is showing; dismiss resets it so the next showDialog builds a new
     * instance.
     */
    private static ScriptSetDialog mDialog;

    private int mH;

    /**
     * Decides whether the height is trimmed or extended in setDialogSize.
     */
    private boolean isMsg;

    public ScriptSetDialog(Context context, View v, int h, IScriptSetCallBack callBack, boolean isMsg) {
        super(context, R.style.Theme_Dialog);
        this.mCallBack = callBack;
        this.mv = v;
        mH = h;
        this.isMsg = isMsg;
    }


    public static void showDialog(Context context, View v, int h, boolean isMsg, IScriptSetCallBack callBack) {
        // While a panel is already showing, the call does nothing, so a second caller's view and
        // callback are dropped and the loop is not restarted.
        if (mDialog == null) {
            // The runner loop starts only when both script files exist; the dialog opens either
            // way.
            if (ScriptManager.getInstance().isExistUIPFile() && ScriptManager.getInstance().isExistLcFile()) {
                UisScriptRunner.getInstance().startLoop(ScriptManager.getInstance().getCompiledContent());
            }
            mDialog = new ScriptSetDialog(context, v, h, callBack, isMsg);
            mDialog.show();
        }
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            // Only this path stops the runner loop; dismiss() on its own saves the config and
            // clears mDialog.
            UisScriptRunner.getInstance().stopLoop();
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        ScriptManager.getInstance().saveUIConfig();
        // Detaches the hosted view so it has no parent the next time a panel adds it.
        mScriptSetSv.removeAllViews();
        mDialog = null;
        super.dismiss();
    }

    @Override
    public void initView() {
        setContentView(R.layout.float_script_ly1);
        mScriptSetSv = (LinearLayout) findViewById(R.id.script_info_set_sv);
        mScrollScriptSetSv = (ScrollView) findViewById(R.id.scroll_script_info_set_sv);
        // Must choose the same container as initData, otherwise the view is added to a hidden one.
        if (ScriptManager.getInstance().isUip) {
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
            // addView throws if the view already has a parent, so the old parent is emptied first;
            // this also removes any siblings of mv there.
            ViewGroup mParentView = (ViewGroup) mv.getParent();
            if (mParentView != null) {
                mParentView.removeAllViews();
            }

            if (ScriptManager.getInstance().isUip) {
                mScriptSetSv.addView(mv);
            } else {
                mScrollScriptSetSv.addView(mv);
            }
        } else {
            // With no view to host, both containers are hidden and the dialog shows only its
            // frame.
            mScriptSetSv.setVisibility(View.GONE);
            mScrollScriptSetSv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCallBack != null) {
                    Log.i("FFF", "ONCANCEL");
                    mCallBack.cancel();
                }
            }
        });
    }

    @Override
    public void setDialogSize() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int h = ScreenUtil.getCurrentScreenHeight1(getContext());
        int topH = ScreenUtil.dip2px(getContext(), 40);
        int hh = ScreenUtil.dip2px(getContext(), 30);
        //底部留出的高度
        int hhh = ScreenUtil.dip2px(getContext(), 56);
        int y;
        int dialogWidth;
        int dialogHeight;
        dialogWindow.setGravity(Gravity.TOP);
        if (ScreenUtil.isOrientationLandscape(getContext())) {
            // Landscape swaps the portrait box, giving 426dp wide and 296dp tall.
            int hel = ScreenUtil.dip2px(getContext(), 296);
            dialogWidth = ScreenUtil.dip2px(getContext(), 426);
            // At density 3 in landscape: 888 - 90 - 168 - 120 = 510px of content height.
            dialogHeight = hel - hh - hhh - topH;
            //横屏计算弹窗位置
            if (StartScriptPresenter.isMEIZU()) {
                if (CocUtil.isEmulator1(getContext())) {
                    // On an emulator the top is pushed down by hh and the height is cut by hh/2;
                    // on a device it is raised by 10dp.
                    y = (int) ((h - Util.getStatusBarHeight(getContext())) / 2.0f - hel / 2 + topH + hh);
                    dialogHeight = dialogHeight - hh / 2;
                } else {
                    y = (int) ((h - Util.getStatusBarHeight(getContext())) / 2.0f - hel / 2 + topH - ScreenUtil.dip2px(getContext(), 10));
                }
            } else {
                y = (int) ((h - Util.getStatusBarHeight(getContext())) / 2.0f - hel / 2 + topH + ScreenUtil.dip2px(getContext(), 10));
                // Screens taller than 800px drop the extra 10dp offset.
                if (ScreenUtil.getCurrentScreenHeight1(getContext()) > 800) {
                    y = (int) ((h - Util.getStatusBarHeight(getContext())) / 2.0f - hel / 2 + topH);
                }
            }
        } else {
            //竖屏计算弹窗位置
            int hel = ScreenUtil.dip2px(getContext(), 426);
            dialogWidth = ScreenUtil.dip2px(getContext(), 296);
            // At density 3 in portrait: hel = 1278, so dialogHeight = 1278 - 90 - 168 - 120 = 900.
            dialogHeight = hel - hh - hhh - topH;
            if (StartScriptPresenter.isMEIZU()) {
                if (CocUtil.isEmulator1(getContext())) {
                    y = (int) ((h - Util.getStatusBarHeight(getContext())) / 2.0f - hel / 2 + topH + hh);
                    dialogHeight = dialogHeight - hh / 2;
                } else {
                    y = (int) ((h - Util.getStatusBarHeight(getContext())) / 2.0f - hel / 2 + topH - ScreenUtil.dip2px(getContext(), 10));
                }
            } else {
                // With h = 1920 and a 72px status bar: 1848 / 2 - 639 + 120 = 405; hel / 2 is
                // integer division.
                y = (int) ((h - Util.getStatusBarHeight(getContext())) / 2.0f - hel / 2 + topH);
            }
        }
        if (HeartAndPermManager.getInstance().isShowTipInfo()) {
            // The tip bar takes hh at the top, so the dialog moves down by the same amount, e.g.
            // 405 becomes 495.
            y = y + hh;
        }

        lp.y = y;
        lp.width = dialogWidth;
        // With the tip shown, message panels lose hh (900 to 810); with no tip, non-message panels
        // gain hh (900 to 990); the other two cases keep the height.
        if (HeartAndPermManager.getInstance().isShowTipInfo()) {
            if (isMsg) {
                dialogHeight = dialogHeight - hh;
            }
        } else {
            if (!isMsg) {
                dialogHeight = dialogHeight + hh;
            }
        }
        lp.height = dialogHeight;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCallBack != null) {
            mCallBack.onKeyDown(keyCode, event);
        }
        // The callback sees every key, but the key is never reported as handled here.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog reach the windows behind it; the keyboard starts hidden, and
        // when it opens the window resizes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

}
