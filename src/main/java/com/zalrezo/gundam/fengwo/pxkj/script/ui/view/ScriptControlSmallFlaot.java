/*
 * Small draggable floating button that hands touch handling and window placement to a
 * ScriptRunPresenter. The presenter is assigned only in initData, and the touch, layout,
 * configuration and lifecycle overrides below dereference it. The presenter edits the shared
 * mParams window layout params before each layout update. setFloatViewPosition and updateParams
 * apply mParams without that step.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter.ScriptRunPresenter;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.base.BaseFloatDragView;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IScriptRun;
import com.zalrezo.util.ScreenUtil;

/**
 * 悬浮窗小球
 */
public class ScriptControlSmallFlaot extends BaseFloatDragView implements IScriptRun {
    private ImageView mRunIv;
    private ScriptRunPresenter presenter;

    public ScriptControlSmallFlaot(Context context) {
        super(context);
    }

    @Override
    public void actionDown(MotionEvent ev) {
        presenter.actionDown1(ev);
    }

    @Override
    public void actionMove(MotionEvent ev) {
        presenter.actionMove1(ev);
    }

    @Override
    public void actionUp(MotionEvent ev) {
        presenter.actionUp1(ev);
    }


    @Override
    protected void updateViewLayout() {
        // The presenter adjusts mParams first, so the base class applies the presenter's position
        // rather than the previous one.
        presenter.moveWidgetUpdateParams(mParams);
        super.updateViewLayout();
    }

    @Override
    protected void setParams(WindowManager.LayoutParams params) {
        // The passed params are not used; the presenter initializes the shared mParams field
        // instead.
        presenter.initParams(mParams);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_run, this);
        mRunIv = findViewById(R.id.btn_run);
    }


    @Override
    public void initData() {
        presenter = new ScriptRunPresenter(this);
        presenter.initData();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.unregister();

    }

    @Override
    public void setFloatViewPosition(float postion) {
        // Example: if getYInScreen returns 1000 and postion is 0.3, y becomes 300, and x is set to
        // the full screen width, placing the button at the right edge. On any exception the trace
        // is printed and the window is not updated.
        try {
            //获取当前屏幕高度
            float y = getYInScreen(getContext(), ScreenUtil.getCurrentScreenHeight1(getContext()));
            mParams.y = (int) (y * postion);
            // 置于屏幕右侧
            mParams.x = ScreenUtil.getCurrentScreenWidth1(getContext());
            // Calls the base update directly, skipping this class's override so the presenter does
            // not rewrite the position just set.
            super.updateViewLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public void hideTipView() {
    }

    @Override
    public void updateParams() {
        // Applies mParams as they stand, without the presenter's moveWidgetUpdateParams step.
        super.updateViewLayout();
    }

    @Override
    public void updateRunImage(int resourcesId) {
        mRunIv.setBackgroundResource(resourcesId);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: 50 dp at density 3 gives a width of 150 px. On a 1080 by 2340 screen, x becomes
        // 1080 - 150 = 930 and y becomes 1170 - 75 = 1095.
        int width = ScreenUtil.dip2px(BaseApplication.getInstance(), 50f);
        //屏幕方向变化后，悬浮球回到屏幕右侧垂直居中
        mParams.x = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance()) - width;
        mParams.y =
                ScreenUtil.getCurrentScreenHeight1(BaseApplication.getInstance()) / 2 - width / 2;
        // This goes through the override, so the presenter's moveWidgetUpdateParams runs on the
        // recentred position before it is applied. After that the presenter's reduction is called.
        updateViewLayout();
        presenter.reduction();
    }

}
