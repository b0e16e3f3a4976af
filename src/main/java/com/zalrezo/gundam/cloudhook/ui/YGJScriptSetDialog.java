package com.zalrezo.gundam.cloudhook.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookHomePagePresenter;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.honeycomb.util.AppDeviceUtils;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Only one instance is kept in the static field, so a second showDialog replaces the dialog that
 * is showing instead of stacking another.
 */
public class YGJScriptSetDialog extends Dialog {
    private final Context context;
    private static YGJScriptSetDialog mDialog = null;
    private final View view;
    private LinearLayout mScriptSetSv;
    private ScrollView mScrollScriptSetSv;
    private View mEnableView;

    /**
     * 显示
     *
     * @param context
     * @param view
     */
    public static void showDialog(Context context, View view) {
        // dismissDialog ends in dismiss(), which sets mDialog to null, so the null check below
        // passes and a fresh dialog is built.
        if (mDialog != null) {
            dismissDialog();
        }
        if (mDialog == null) {
            // The script loop starts only when both files exist. dismissDialog stops it, so show
            // and dismiss should go through these static methods.
            if (ScriptManager.getInstance().isExistUIPFile() && ScriptManager.getInstance().isExistLcFile()) {
                UisScriptRunner.getInstance().startLoop(ScriptManager.getInstance().getCompiledContent());
            }
            mDialog = new YGJScriptSetDialog(context, view);
            mDialog.show();
        }
    }

    /**
     * dialog是否在显示中
     *
     * @return
     */
    public static boolean dialogIsShowing() {
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * 消失
     */
    public static void dismissDialog() {
        if (mDialog != null) {
            UisScriptRunner.getInstance().stopLoop();
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // 在关闭控件的时候，先去保存脚本配置
        ScriptManager.getInstance().saveUIConfig();
        mScriptSetSv.removeAllViews();
        // Clearing the static field lets dialogIsShowing report false and lets the next showDialog
        // create a new dialog.
        mDialog = null;
        super.dismiss();
    }

    public YGJScriptSetDialog(Context context, View view) {
        super(context, R.style.Notitle_CloudHook_Dialog);
        this.context = context;
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.float_script_ly1);
        this.mScriptSetSv = (LinearLayout) findViewById(R.id.script_info_set_sv);
        this.mScrollScriptSetSv = (ScrollView) findViewById(R.id.scroll_script_info_set_sv);
        // isUip picks the container here and again in initData, so the shown container is the one
        // that receives the view.
        if (ScriptManager.getInstance().isUip) {
            mScriptSetSv.setVisibility(View.VISIBLE);
            mScrollScriptSetSv.setVisibility(View.GONE);
        } else {
            mScriptSetSv.setVisibility(View.GONE);
            mScrollScriptSetSv.setVisibility(View.VISIBLE);
        }
        initData();
        // With FLAG_NOT_TOUCH_MODAL, touches outside this window reach the windows behind it
        // instead of being blocked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initDialog();

        // Returning true swallows the touch, which blocks edits while hanging (status 1 or 2) or
        // boosting (3 or 4) runs. Returning false lets child views handle it.
        mScriptSetSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (YDLManager.getInstance().methodType == 1) {// 挂机
                    if (CloudHookHomePagePresenter.CurStatus == 1
                            || CloudHookHomePagePresenter.CurStatus == 2) {
                        ToastUtil.showToast(BaseApplication.getInstance(), "请先取消挂机");
                        return true;
                    }
                } else if (YDLManager.getInstance().methodType == 2) {// 代练
                    if (CloudHookHomePagePresenter.CurStatus == 4
                            || CloudHookHomePagePresenter.CurStatus == 3) {
                        ToastUtil.showToast(BaseApplication.getInstance(), "请先取消代练");
                        return true;
                    }
                }
                return false;
            }
        });

    }

    public void initData() {
        mScriptSetSv.removeAllViews();
        mScrollScriptSetSv.removeAllViews();
        if (view != null) {
            // A view can have only one parent, and addView throws if it is still attached. This
            // clears every child of the old parent, not only this view.
            ViewGroup viewgroup = (ViewGroup) view.getParent();
            if (viewgroup != null) {
                viewgroup.removeAllViews();
            }

            if (ScriptManager.getInstance().isUip) {
                mScriptSetSv.addView(view);
            } else {
                mScrollScriptSetSv.addView(view);
            }
        } else {
            // With no view, both containers are hidden and the dialog shows an empty frame.
            mScriptSetSv.setVisibility(View.GONE);
            mScrollScriptSetSv.setVisibility(View.GONE);
        }
    }

    private void initDialog() {
        float statusHeight = (float) Util.getStatusBarHeight(getContext());
        int titleHeight = ScreenUtil.dip2px(getContext(), 48);
        int contentTop = ScreenUtil.dip2px(getContext(), 241);
        int contentBottom = ScreenUtil.dip2px(getContext(), 64);
        Point point = AppDeviceUtils.getResolution(getContext());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        // The window sits below the status bar, the title and a 241dp block, and leaves 64dp at
        // the bottom. At density 3 with a 72px status bar and 1920px screen height: y = 72+144+723
        // = 939, height = 1920-939-192 = 789.
        lp.y = (int) statusHeight + titleHeight + contentTop;
        lp.width = point.x;
        lp.height = point.y - (int) statusHeight - titleHeight - contentTop - contentBottom;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
    }

    protected void setBlurEffect() {
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.dimAmount = 0.5f;
        mWindow.setAttributes(mParams);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not close the dialog, which is also not cancelable. It posts an event so that
        // listeners can close the host activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
            EventBus.getDefault().post(new CloudHookEvent.CloudHookHomeActivityFinish());
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
