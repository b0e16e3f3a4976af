package com.zalrezo.gundam.wight.base.ui.dialog.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalrezo.gundam.fengwoscript.ui.inf.IFloat;
import com.zalrezo.gundam.fengwoscript.ui.inf.IFloatDrag;
import com.zalrezo.gundam.fengwoscript.ui.inf.IInitView;
import com.zalrezo.gundam.utils.Util;

/**
 * 可拖动的悬浮窗: 加到 WindowManager 上, 手指拖动时跟着移动, 按下、移动、抬起分别交给子类处理。
 * 构造时依次执行 initDataBeforView、initView、initData, 再由 setParams 设置窗口参数, 最后 initListener。
 */
public abstract class BaseFloatDragView extends FrameLayout implements IFloatDrag, IFloat, IInitView {

    protected WindowManager mWindowManager;
    protected WindowManager.LayoutParams mParams;
    private boolean isAdded;

    /**
     * 按下时手指的屏幕坐标和窗口位置, 移动时按偏移量算新位置
     */
    private float mDownRawX;
    private float mDownRawY;
    private int mDownParamX;
    private int mDownParamY;

    public BaseFloatDragView(Context context) {
        super(context);
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mParams = createParams();
        initDataBeforView();
        initView();
        initData();
        setParams(mParams);
        initListener();
    }

    private WindowManager.LayoutParams createParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    /**
     * 子类在这里调整窗口参数(初始位置等)
     */
    protected void setParams(WindowManager.LayoutParams params) {
    }

    @Override
    public void initDataBeforView() {
    }

    @Override
    public void addFloat() {
        if (!isAdded) {
            mWindowManager.addView(this, mParams);
            isAdded = true;
        }
    }

    @Override
    public void removeFloat() {
        if (isAdded) {
            mWindowManager.removeView(this);
            isAdded = false;
        }
    }

    /**
     * 把 mParams 应用到窗口上(未添加时不做)
     */
    protected void updateViewLayout() {
        if (isAdded) {
            mWindowManager.updateViewLayout(this, mParams);
        }
    }

    /**
     * 悬浮窗可放置的纵向范围: 屏幕高度减去状态栏和悬浮窗自身的高度
     */
    protected float getYInScreen(Context context, int screenHeight) {
        return screenHeight - Util.getStatusBarHeight(context) - getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownParamX = mParams.x;
                mDownParamY = mParams.y;
                actionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                mParams.x = mDownParamX + (int) (event.getRawX() - mDownRawX);
                mParams.y = mDownParamY + (int) (event.getRawY() - mDownRawY);
                updateViewLayout();
                actionMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                actionUp(event);
                break;
            default:
                break;
        }
        return true;
    }
}
