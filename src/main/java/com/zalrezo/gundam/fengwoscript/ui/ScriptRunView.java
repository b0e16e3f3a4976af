/*
 * Draggable floating control for starting and pausing a script, which hands almost all its logic
 * to a ScriptRunPresenter. Touch events and layout updates go to the presenter, and the presenter
 * drives the view back through the IScriptRun callbacks: the run image, the hint, the position and
 * the parameter refresh. The presenter is created in initData, starts listening when the view is
 * attached to the window and stops when it is detached. The inherited mParams are the window
 * layout parameters that the presenter and this view both change before each layout update.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptRunPresenter;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptRun;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseFloatDragView;
import com.zalrezo.util.ScreenUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 悬浮框脚本运行控制启动暂停界面
 *
 */
public class ScriptRunView extends BaseFloatDragView implements IScriptRun {

    private ImageView mRunIv;
    private TextView mTvHint;

    /**
     * Assigned only in initData, so the touch, layout and attach callbacks below expect initData
     * to have run first.
     */
    private ScriptRunPresenter mPresenter;

    @Override
    public void actionDown(MotionEvent event) {
        mPresenter.actionDown1(event);
    }

    @Override
    public void actionMove(MotionEvent event) {
        mPresenter.actionMove1(event);
    }

    @Override
    public void actionUp(MotionEvent event) {
        mPresenter.actionUp1(event);
    }

    @Override
    protected void updateViewLayout() {
        // The presenter adjusts mParams for the current drag before the base class applies them to
        // the window.
        mPresenter.moveWidgetUpdateParams(mParams);
        super.updateViewLayout();
    }

    @Override
    protected void setParams(WindowManager.LayoutParams params) {
        // The presenter fills the inherited mParams; the params argument itself is not read.
        mPresenter.initParams(mParams);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_run, this);
        mRunIv = (ImageView) findViewById(R.id.btn_run);
        mTvHint = (TextView) findViewById(R.id.tv_run_hint);
    }

    @Override
    public void initData() {
        mPresenter = new ScriptRunPresenter(this);
        mPresenter.initData();
    }

    @Override
    public void initListener() {
    }

    public ScriptRunView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment so the presenter only calls back while the view is in a
        // window; the unregister on detach mirrors it.
        mPresenter.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.unregister();
    }

    @Override
    public void setFloatViewPosition(float postion) {
        try {
            float y = getYInScreen(getContext(), ScreenUtil.getCurrentScreenHeight1(getContext()));
            // postion scales the usable screen height, e.g. y = 1000 and postion 0.3 give
            // mParams.y = 300; x is set to the full screen width.
            mParams.y = (int) (y * postion);
            mParams.x = ScreenUtil.getCurrentScreenWidth1(getContext());
            // Calls the base method directly, which skips this class's override, so the presenter
            // does not adjust the position just computed.
            super.updateViewLayout();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void hideTipView() {
    }

    @Override
    public void updateParams() {
        // Also skips the presenter so params it has already set are applied unchanged.
        super.updateViewLayout();
    }

    @Override
    public void updateRunImage(int resId) {
        mRunIv.setBackgroundResource(resId);
    }

    @Override
    public void showHint() {
        mTvHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHint() {
        mTvHint.setVisibility(View.GONE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int dip = ScreenUtil.dip2px(BaseApplication.getInstance(), 50);
        int width = ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance());
        int height = ScreenUtil.getCurrentScreenHeight1(BaseApplication.getInstance());
        // Snaps the view back to the right edge, vertically centred, e.g. width 1080, height 1920
        // and 50dp = 150px give x = 930 and y = 885.
        mParams.x = width - dip;
        mParams.y = height / 2 - dip / 2;
        // Uses this class's override so the presenter sees the new params before reduction runs.
        updateViewLayout();
        mPresenter.reduction();
    }
}
