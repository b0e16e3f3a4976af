/*
 * Hosts the floating script settings panel and acts as the view half of a presenter pair: the
 * presenter, created in initView, drives loading through the onLoad callbacks, and the view swaps
 * the remind icon and text to match. The start and stop buttons relay clicks to the presenter and
 * report a run-state code back through setScriptRunState. The presenter is registered while the
 * view is attached to a window and unregistered on detach, so callbacks only arrive while the view
 * is on screen. setScriptInfo forwards the script data, which the presenter uses to build the
 * settings UI.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.cloud.YDLCloudVisualizationScriptSetViewPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudVisualizationScriptSetView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.RemindDialog;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;

public class YDLCloudVisualizationScriptSetView extends RelativeLayout implements IYDLCloudVisualizationScriptSetView {

    /**
     * 脚本加载容器  {@link LinearLayout}
     */
    private LinearLayout mScriptContainer;
    /**
     * 处理脚本 tv
     */
    private TextView mHandleScript;
    /**
     * 请先停止脚本 提示文本框
     */
    private TextView mNotStopTips;
    /**
     * 提醒 文本 （loading，加载失败等）
     */
    private TextView mRemindText;

    /**
     * 提醒 图片 （loading，加载失败等）
     */
    private ImageView mRemindIcon, mBackBtn;

    /**
     * P层
     */
    private YDLCloudVisualizationScriptSetViewPresenter mPresenter;

    public YDLCloudVisualizationScriptSetView(Context context) {
        this(context, null);
    }

    public YDLCloudVisualizationScriptSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YDLCloudVisualizationScriptSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before initListener, because the listeners are set on views found here and
        // call the presenter created here.
        initView();
        initListener();
    }

    private void initListener() {

        /**
         * 返回按钮 点击事件
         */
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.backClickEvent();
            }
        });
        /**
         * 处理脚本点击事件
         */
        mHandleScript.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handlerScriptClickEvent();
            }
        });
        /**
         * 屏蔽事件传递
         */
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initView() {
        /**
         * 添加容器到当前view
         */
        LayoutInflater.from(getContext()).inflate(
                R.layout.ydl_float_script_info_view_container,
                this,
                true);

        /**
         * 处理脚本  初始化
         */
        mScriptContainer = (LinearLayout) findViewById(R.id.scriptContainer);
        mNotStopTips = (TextView) findViewById(R.id.notStopTips);
        mHandleScript = (TextView) findViewById(R.id.handleScript);
        mRemindText = (TextView) findViewById(R.id.remindText);
        mRemindIcon = (ImageView) findViewById(R.id.remindIcon);
        mBackBtn = (ImageView) findViewById(R.id.backBtn);

        // The "stop first" tip starts hidden and is only shown briefly by showScriptRunTouchTips.
        mNotStopTips.setVisibility(GONE);

        /**
         * 初始化 presenter
         */
        mPresenter = new YDLCloudVisualizationScriptSetViewPresenter(this);
    }

    @Override
    public void onLoadStart() {
        showLoadingView();
    }

    @Override
    public void onLoadFailed() {
        // Shows the dialog only if the context is an Activity that is not finishing, so no dialog
        // is attached to a window that is going away; for any other context a failure is silent.
        if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
            RemindDialog.showDialog(getContext(),
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry asks the presenter to load again, then dismisses the dialog.
                            mPresenter.load();
                            RemindDialog.dismissDialog();
                        }
                    });
        }
    }

    public void setScriptInfo(SZScriptInfo scriptInfo, String scriptSettingInfo, long orderID) {
        mPresenter.setScriptInfo(scriptInfo, scriptSettingInfo, orderID);
    }

    @Override
    public void onLoadEmpty() {
        showEmptyView();
    }

    @Override
    public void onLoadSuccess() {
        showWhiteView();
    }

    @Override
    public void refreshScriptView(LinearLayout mUily) {
        // This removes every child, including the inflated container with the back button and
        // remind views, so after a refresh only the supplied layout remains and the references
        // held in the fields no longer point at visible views.
        removeAllViews();
        addView(mUily);
    }

    @Override
    public View getScriptContainerView() {
        return mScriptContainer;
    }

    @Override
    public void showLoadingView() {
        mRemindIcon.setImageResource(R.drawable.kaola_game_loading);
        mRemindText.setText(getContext().getString(R.string.kaola_loading_down));
    }

    @Override
    public void showEmptyView() {
        mRemindIcon.setImageResource(R.drawable.pop_nodata_bg);
        mRemindText.setText("无需设置，请直接开始挂机");
    }

    @Override
    public void showWhiteView() {
        // Resource id 0 clears the image, and the empty text clears the message, leaving a blank
        // area once loading has succeeded.
        mRemindIcon.setImageResource(0);
        mRemindText.setText("");
    }

    @Override
    public void showStartScript() {
        // The view labels the button as start and hands the presenter the matching run-state code;
        // showStopScript does the same with its own code.
        mPresenter.setScriptRunState(274);
        mHandleScript.setText(YDLHelper.getStartRunScript());
    }

    @Override
    public void showStopScript() {
        mPresenter.setScriptRunState(273);
        mHandleScript.setText(YDLHelper.getStopRunScript());
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public TextView getHandlerScriptTv() {
        return mHandleScript;
    }

    @Override
    public void showScriptRunTouchTips() {
        // The isShown check keeps repeated touches from scheduling overlapping hides; the tip
        // stays visible for 800 ms and is then hidden again.
        if (!mNotStopTips.isShown()) {
            mNotStopTips.setVisibility(VISIBLE);
            mNotStopTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNotStopTips.setVisibility(GONE);
                }
            }, 800);
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public OnTouchListener getOnToucListener() {
        // A new listener is built on each call; its return value comes from the presenter, so
        // returning true consumes the touch and false lets it pass on.
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mPresenter.getInteceptTouchListener();
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CLog.i(YDLManager.class.getSimpleName(), "onAttachedToWindow -- mPresenter.register()");
        // Pairs with unregister in onDetachedFromWindow, so registration follows the view's time
        // on screen.
        mPresenter.register();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CLog.i(YDLManager.class.getSimpleName(), "onDetachedFromWindow -- mPresenter.unregister()");
        mPresenter.unregister();
    }
}
