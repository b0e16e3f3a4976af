package com.zalrezo.gundam.fengwoscript.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.model.manager.SZFloatViewManager;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.fengwoscript.ui.ScriptFuncDialog;
import com.zalrezo.gundam.fengwoscript.ui.ScriptKickedOutDialog;
import com.zalrezo.gundam.fengwoscript.ui.ScriptLineOutView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptRun;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 脚本悬浮球: 点击时脚本在运行则停止, 否则打开脚本功能框; 拖动后松手一段时间贴边并半隐藏。
 * 图标跟着脚本的运行状态变; 心跳被拒、被踢、断开时停掉的脚本在这里提示用户。
 */
public class ScriptRunPresenter {

    /** 松手后多久贴边 */
    public static final long SIDE_TIME = 2000;
    /** 贴边后多久变成半隐藏 */
    public static final long SIDE_HALF_TIME = 1000;

    private static final int MSG_SIDE = 1;
    private static final int MSG_HALF = 2;

    private final IScriptRun iView;
    private boolean isMoveActionUp = false;
    /** 悬浮球半径(px) */
    private int viewRadius;
    private WindowManager.LayoutParams mParams;

    private final Handler mSideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SIDE) {
                if (mParams == null) {
                    return;
                }
                if (isSide()) {
                    mParams.x = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance());
                } else {
                    mParams.x = 0;
                }
                moveWidgetUpdateParams(mParams);
                side();
                sendEmptyMessageDelayed(MSG_HALF, SIDE_HALF_TIME);
            } else if (msg.what == MSG_HALF) {
                welt(isSide());
            }
        }
    };

    public ScriptRunPresenter(IScriptRun iView) {
        this.iView = iView;
    }

    private Context getContext() {
        return ((View) iView).getContext();
    }

    public void actionDown1(MotionEvent ev) {
        mSideHandler.removeMessages(MSG_SIDE);
        mSideHandler.removeMessages(MSG_HALF);
        reduction();
    }

    public void actionMove1(MotionEvent ev) {
        isMoveActionUp = true;
    }

    /**
     * 没有拖动的松手算点击: 脚本在运行则停止, 否则打开脚本功能框
     */
    public void actionUp1(MotionEvent ev) {
        if (!isMoveActionUp) {
            if (ScriptManager.getInstance().isRunningScript()) {
                ScriptManager.getInstance().stopScript();
            } else {
                ScriptFuncDialog.showDialog(getContext());
            }
        }
        mSideHandler.sendEmptyMessageDelayed(MSG_SIDE, SIDE_TIME);
        isMoveActionUp = false;
    }

    /**
     * 恢复完整图标
     */
    public void reduction() {
        iView.updateRunImage(ScriptManager.getInstance().isRunningScript()
                ? R.drawable.pop_float_stop_icon : R.drawable.pop_float_fw_logo);
    }

    private void side() {
        iView.updateRunImage(ScriptManager.getInstance().isRunningScript()
                ? R.drawable.pop_float_stop_opacity_icon : R.drawable.pop_float_fw_logo_start);
    }

    private void welt(boolean isRight) {
        boolean running = ScriptManager.getInstance().isRunningScript();
        int resId;
        if (!isRight) {
            resId = running ? R.drawable.pop_float_stop_opacity_icon_half_right : R.drawable.pop_float_fw_logo_right;
        } else {
            resId = running ? R.drawable.pop_float_stop_opacity_icon_half_left : R.drawable.pop_float_fw_logo_left;
        }
        iView.updateRunImage(resId);
    }

    /**
     * 悬浮球是否在屏幕右半边
     */
    private boolean isSide() {
        int maxW = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance());
        return mParams.x + viewRadius >= maxW / 2;
    }

    /**
     * 初始位置: 屏幕右边、竖直居中
     */
    public void initParams(WindowManager.LayoutParams params) {
        mParams = params;
        mParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        int radius = ScreenUtil.dip2px(BaseApplication.getInstance(), 50);
        viewRadius = radius / 2;
        mParams.x = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance()) - radius;
        mParams.y = ScreenUtil.getCurrentScreenHeight1(BaseApplication.getInstance()) / 2 - radius / 2;
    }

    public void initData() {
        reduction();
        mSideHandler.sendEmptyMessageDelayed(MSG_SIDE, SIDE_TIME);
    }

    /**
     * 把位置限制在屏幕内, 再应用到窗口
     */
    public void moveWidgetUpdateParams(WindowManager.LayoutParams params) {
        int maxW = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance());
        int maxH = ScreenUtil.getCurrentScreenHeight1(BaseApplication.getInstance()) - 52;
        if (params.x < 0) {
            params.x = 0;
        } else if (params.x > maxW) {
            params.x = maxW;
        }
        if (params.y < -52) {
            params.y = -52;
        } else if (params.y > maxH) {
            params.y = maxH;
        }
        iView.updateParams();
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
        mSideHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 脚本开始、停止时换图标
     */
    public void onEventMainThread(Event.ScriptStatueCallBack event) {
        if (event.statue == Event.ScriptStatueCallBack.SCRIPT_START
                || event.statue == Event.ScriptStatueCallBack.SCRIPT_STOP) {
            mSideHandler.removeMessages(MSG_SIDE);
            mSideHandler.removeMessages(MSG_HALF);
            reduction();
            mSideHandler.sendEmptyMessageDelayed(MSG_SIDE, SIDE_TIME);
        }
    }

    /**
     * 心跳结果使脚本停止: 被踢时弹被踢框, 其余提示原因
     */
    public void onEventMainThread(Event.HeartModelCallBackEvent event) {
        String msg = event.info == null ? null : event.info.Msg;
        if (event.type == HeartAndPermManager.HEART_TYPE_KICKED_OUT) {
            SZFloatViewManager.getInstance().closeFloatView();
            ScriptKickedOutDialog.showDialog(getContext(), msg);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(BaseApplication.getInstance(), msg);
        }
    }

    /**
     * 心跳连续失败, 脚本已停止
     */
    public void onEventMainThread(Event.HeartError event) {
        SZFloatViewManager.getInstance().closeFloatView();
        ScriptLineOutView.showDialog(getContext(), "与服务器的连接已断开，脚本已停止");
    }

    /**
     * 没有运行权限, 脚本没有运行
     */
    public void onEventMainThread(Event.RunPermModelCallBackEvent event) {
        String msg = event.info == null ? null : event.info.Msg;
        ToastUtil.showToast(BaseApplication.getInstance(), TextUtils.isEmpty(msg) ? "没有运行该脚本的权限" : msg);
    }
}
