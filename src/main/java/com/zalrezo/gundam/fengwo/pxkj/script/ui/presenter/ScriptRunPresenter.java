/*
 * Drives a floating ball window: it sets bounds on its WindowManager layout params and swaps the
 * ball image through IScriptRun, depending on whether a script is running and which half of the
 * screen the ball is on. A Handler runs a timed collapse: message 1, after SIDE_TIME, snaps the
 * ball to the nearest horizontal edge and shows a faded image; then message 2, after
 * SIDE_HALF_TIME, shows a half image for that side. A touch down cancels the pending steps and
 * restores the full image. A touch up either acts as a tap (stop the script or open the function
 * dialog) or ends a drag, and in both cases restarts the timer. Three local broadcast receivers
 * react to permission results, script start/stop and a shrink request. initParams must run before
 * the handler fires, since isSide and message 1 read mParams.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.PXKJScriptManager;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.SZFloatViewManager;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.ScriptFuncDialog;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.dialog.ScriptKickedOutDialog;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IScriptRun;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.bean.VipRunPermInfo;
import com.zalrezo.util.ScreenUtil;

/**
 * 脚本悬浮窗Presenter
 */

public class ScriptRunPresenter {

    /**
     * The view being driven; image and position updates all go through it.
     */
    private IScriptRun iszScriptRun;
    /**
     * Set by any move event, with no distance threshold, so a touch up after even one move is
     * treated as a drag, not a tap.
     */
    private boolean isMoveActionUp = false;
    /** 首次将viewRadius 设置位控件的半径长度 */
    private int viewRadius;
    /** 上面的布局参数 和 添加至 WindowManager 的布局参数*/
    private WindowManager.LayoutParams mParams;
    /** 悬浮球收放延迟时间 */
    public static final long SIDE_TIME = 2000;
    /** 悬浮球提示隐藏延迟时间 */
    public static final long HINT_HIDE = SIDE_TIME +1500;
    /** 悬浮窗收放时间 */
    public static final long SIDE_HALF_TIME = 1000;

    /**
     * The view is only stored here; initParams and initData must still be called before the
     * collapse timer can work.
     */
    public ScriptRunPresenter(IScriptRun iszScriptRun){
        this.iszScriptRun = iszScriptRun;
    }

    /** 接受消息 做悬浮窗收放的操作 */
    private Handler mSideHandler = new Handler() {
        // Message 1 snaps the ball to an edge and queues message 2; message 2 picks the half image
        // for the current side; message 3 only clears further queued 3s.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (isSide()) {
                    // Example: on a 1080 px wide screen with the centre past 540, x becomes 1080;
                    // moveWidgetUpdateParams keeps it because only values above maxW are cut.
                    mParams.x = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance());
                } else {
                    mParams.x = 0;
                }
                moveWidgetUpdateParams(mParams);
                side();
                // The half image comes SIDE_HALF_TIME after the snap, i.e. 3000 ms after the last
                // touch up.
                mSideHandler.sendEmptyMessageDelayed(2, SIDE_HALF_TIME);
            } else if (msg.what == 2) {
                // isSide is read again after the snap, so it reflects the edge the ball now sits
                // on.
                boolean side = isSide();
                welt(side);
            } else if (msg.what == 3) {
                mSideHandler.removeMessages(3);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Removing all queued steps stops the ball from collapsing while a finger is on it; reduction
     * then shows the full-size image again.
     */
    public void actionDown1(MotionEvent ev) {
        mSideHandler.removeMessages(1);
        mSideHandler.removeMessages(2);
        mSideHandler.removeMessages(3);
        reduction();
    }

    public void actionMove1(MotionEvent ev) {
        if (!isMoveActionUp) {
            isMoveActionUp = true;
        }
    }

    public void actionUp1(MotionEvent ev) {
        // Only a touch with no move event counts as a tap: it stops a running script, or otherwise
        // opens the function dialog.
        if (!isMoveActionUp) {
            if (PXKJScriptManager.getInstance().isRunningScript()) {
                PXKJScriptManager.getInstance().stopScript();
            } else {
                click();
            }
        }
        // Tap or drag, the collapse sequence is restarted from zero.
        mSideHandler.sendEmptyMessageDelayed(1, SIDE_TIME);
        // Reset so the next gesture starts out as a possible tap.
        isMoveActionUp = false;
    }

    public void reduction() {
        // Full-size image: the stop icon while a script runs, the logo otherwise.
        int resId = R.drawable.pop_float_fw_logo;
        if (PXKJScriptManager.getInstance().isRunningScript())
            resId = R.drawable.pop_float_stop_icon;

        iszScriptRun.updateRunImage(resId);
    }

    /**
     * 隐藏
     */
    private void side() {
        // Faded images shown right after the snap to an edge.
        int resId = R.drawable.pop_float_fw_logo_start;
        if (PXKJScriptManager.getInstance().isRunningScript())
            resId = R.drawable.pop_float_stop_opacity_icon;

        iszScriptRun.updateRunImage(resId);
    }

    /*
     * 缩放状态
     */
    private void welt(boolean isSide) {
        // A true argument (ball on the right half, x pushed to the screen width) selects the
        // "_left" drawables, and false selects the "_right" ones.
        int resId;
        if(!isSide){
            if(PXKJScriptManager.getInstance().isRunningScript()){
                resId = R.drawable.pop_float_stop_opacity_icon_half_right;}
            else {
                resId = R.drawable.pop_float_fw_logo_right;
            }
        }else{
            if(PXKJScriptManager.getInstance().isRunningScript()){
                resId = R.drawable.pop_float_stop_opacity_icon_half_left;}
            else {
                resId = R.drawable.pop_float_fw_logo_left;
            }
        }
        iszScriptRun.updateRunImage(resId);
    }

    /**
     * 判断悬浮窗的位置（在屏幕的左边还是右边）
     * @return true：表示右边  false：表示左边
     */
    private boolean isSide() {
        // Example: width 1080, x 980 gives a centre of 1080 ≥ 540, so right; x 0 gives a centre of
        // 100 < 540, so left.
        int maxW = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance());
        int centreX = mParams.x + viewRadius;    // 悬浮窗的中心点
        return centreX >= maxW / 2;
    }

    public void initParams(WindowManager.LayoutParams params) {
        // Fixed at 100 px; it is used only as the centre offset in isSide.
        viewRadius = 100;
        mParams = params;
        // FLAG_LAYOUT_IN_SCREEN places the window relative to the whole screen area.
        mParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        int radius = ScreenUtil.dip2px(BaseApplication.getInstance(),50);
        // Example: at density 3, radius is 150, so a 1080 × 1920 screen gives x 930 and y 960 - 75
        // = 885.
        mParams.x = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance()) - radius;// 初始坐标为 屏幕最右边，即：屏幕宽 - view的宽
        mParams.y = ScreenUtil.getCurrentScreenHeight1(BaseApplication.getInstance())  /2 - radius / 2;// 这种写法只是为了居中
    }

    public void initData() {

        // When idle, the logo is shown and a collapse is queued; when running, startScriptCallBack
        // shows the stop icon and queues its own collapse. A further message 1 is queued below in
        // either branch.
        if (!PXKJScriptManager.getInstance().isRunningScript()) {
            mSideHandler.sendEmptyMessageDelayed(1, SIDE_TIME);
            iszScriptRun.updateRunImage(R.drawable.pop_float_fw_logo);
        } else {
            startScriptCallBack();
        }
        mSideHandler.sendEmptyMessageDelayed(1, SIDE_TIME);
    }

    /**
     * 移动悬浮窗
     * @param mParams
     */
    public void moveWidgetUpdateParams(WindowManager.LayoutParams mParams) {
        // x is kept within 0 to the screen width and y within -52 to screen height minus 52;
        // message 1 passes the field itself, so the edits land on the shared params object.
        int maxW = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance());
        int maxH = ScreenUtil.getCurrentScreenHeight1(BaseApplication.getInstance()) - 52;

        if (mParams.x <= 0) {
            mParams.x = 0;
        } else if (mParams.x > maxW) {
            mParams.x = maxW;
        }

        if (mParams.y <= -52) {
            mParams.y = -52;
        } else if (mParams.y > maxH) {
            mParams.y = maxH;
        }
        // The view is then told to apply the updated params.
        iszScriptRun.updateParams();
    }

    public void click() {
        // The cast requires the IScriptRun implementation to be a View; the dialog uses that
        // view's context.
        View view = (View)iszScriptRun;
        ScriptFuncDialog.showDialog(view.getContext());
    }

    /** 脚本开始运行回调 */
    public void startScriptCallBack() {
        // Running state: show the stop icon and restart the collapse timer.
        mSideHandler.sendEmptyMessageDelayed(1, SIDE_TIME);
        iszScriptRun.updateRunImage(R.drawable.pop_float_stop_icon);
    }

    /** 脚本暂停回调 */
    public void stopScriptCallBack() {
        mSideHandler.sendEmptyMessageDelayed(1, SIDE_TIME);
        iszScriptRun.updateRunImage( R.drawable.pop_float_fw_logo);
    }

    public void register() {
        // Each register must be paired with one unregister using the same context, as the three
        // receivers are keyed by this instance.
        IntentFilter filter = new IntentFilter();
        // Local broadcasts stay within the app process; each action string is matched exactly.
        filter.addAction("0x1_float_all");
        LocalBroadcastManager.getInstance(iszScriptRun.getCurrentContext()).registerReceiver(mScriptInfoReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("0x1_script_run_action");
        LocalBroadcastManager.getInstance(iszScriptRun.getCurrentContext()).registerReceiver(mScriptStateReceiver, filter2);

        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("0x1_smallfloat_screen_action");
        LocalBroadcastManager.getInstance(iszScriptRun.getCurrentContext()).registerReceiver(mScreenStateReceiver, filter3);
    }

    public void unregister() {
        // The receivers are removed through the current context's LocalBroadcastManager.
        LocalBroadcastManager.getInstance(iszScriptRun.getCurrentContext()).unregisterReceiver(mScriptInfoReceiver);

        LocalBroadcastManager.getInstance(iszScriptRun.getCurrentContext()).unregisterReceiver(mScriptStateReceiver);

        LocalBroadcastManager.getInstance(iszScriptRun.getCurrentContext()).unregisterReceiver(mScreenStateReceiver);
    }

    /**
     * 给服务器汇报权限的返回值进行相应的处理
     */
    private BroadcastReceiver mScriptInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The permission result arrives as a parcelable extra under this key.
            VipAdResultInfo mAdResultInfo = ((VipAdResultInfo) intent.getParcelableExtra("0x1_key_scriptperm_bundle"));
            VipRunPermInfo runPerm = mAdResultInfo.RunPerm;
            // 是否被踢
            if (runPerm.KickedOut) {
                // On a kick-out the script is stopped and the float view closed before the dialog
                // shows the server message.
                PXKJScriptManager.getInstance().stopScript();
                SZFloatViewManager.getInstance().closeFloatView();
                ScriptKickedOutDialog.showDialog(context, mAdResultInfo.Msg);
            }
        }
    };

    /**
     * 脚本开始、停止的广播
     */
    private BroadcastReceiver mScriptStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Type 1 means started and 2 means stopped; a missing extra defaults to -1 and is
            // ignored.
            int runType = intent.getIntExtra("0x1_script_run_type", -1);
            if (runType == 1) {
                startScriptCallBack();
            } else if (runType == 2) {
                stopScriptCallBack();
            }
        }
    };

    /**
     * 小悬浮窗变小的广播
     */
    private BroadcastReceiver mScreenStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the same extra key as the state receiver; only type 1 acts, restoring the full
            // image and restarting the collapse timer.
            int scrType = intent.getIntExtra("0x1_script_run_type", -1);
            if (scrType == 1) {
                reduction();
                mSideHandler.sendEmptyMessageDelayed(1, SIDE_TIME);
            }

        }

    };
}
