/*
 * A draggable overlay layout: it inflates a layout holding a float icon and adds a script-run
 * panel that starts hidden. Touches on the icon work as a gesture detector. A press records the
 * time and position. Moves past 25 px drag the layout by rewriting margins on its own
 * LayoutParams. A release either counts as a tap (under 200 ms with no drag) or clamps the margins
 * back inside the screen. A tap posts an EventBus event: a stop event when the icon's tag is
 * "run", otherwise a show-script event. showControlRunView and hideControlRunView set that tag and
 * the panel's visibility. While attached, the layout is registered on EventBus to receive the hide
 * events, and after a rotation it re-centres itself.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlGuiView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlRunView;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;

import de.greenrobot.event.EventBus;

public class PXKJFloatControlView extends RelativeLayout{
    private ImageView floatIcon;
    private LinearLayout rootlayout;

    /**
     * Created in initView and kept in the layout; only its visibility changes afterwards.
     */
    private YDLCloudVisualizationControlRunView controlRunView; ///< 脚本执行布局
    /**
     * Only removed and set to null in the shown code; it is checked for null before each use.
     */
    private YDLCloudVisualizationControlGuiView controlGuiView; ///< 脚本功能选择视图

    private boolean isBackVideo; ///< 是否为录屏
    private long startTime = 0; ///< 移动算法:开始时间
    private long endTime = 0; ///< 移动算法:结束时间
    private boolean isMove; ///< 移动算法:是否为移动
    private float mLastX;
    private float mLastY;
    float downX;
    float downY;
    private float tx = 0;
    private float ty = 0;
    private int posX;
    private int posY;
    private RelativeLayout.LayoutParams mainLayoutParam; ///< 当前Layout的LayoutParams
    private int mScreenWidth = 0; ///< 屏幕宽
    private int mScreenHeight = 0; ///< 屏幕高

    /**
     * 构造方法
     * @param context
     * @param isBackVideo 是否为录屏
     */
    public PXKJFloatControlView(Context context, boolean isBackVideo) {
        // Delegates with no XML attributes.
        this(context,null,isBackVideo);
    }

    public PXKJFloatControlView(Context context, AttributeSet attrs,boolean isBackVideo) {
        super(context, attrs);
        // Must be set before initView, because the run panel is constructed with it.
        this.isBackVideo = isBackVideo;
        initView();
        initListener();
        initData();
    }

    /**
     * 功能:初始化数据
     */
    private void initData() {

    }

    /**
     * 功能:初始化视图
     */
    public void initView() {
        // Inflated with attach set to true, so the layout's views become children of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_ydl_cloud_visualization_control_layout1, this, true);
        rootlayout = (LinearLayout) findViewById(R.id.ll_root);
        floatIcon = (ImageView) findViewById(R.id.iv_vcvcl_floaticon);
        // The panel is added now but stays GONE until showControlRunView.
        controlRunView = new YDLCloudVisualizationControlRunView(getContext(),isBackVideo);
        rootlayout.addView(controlRunView);
        controlRunView.setVisibility(GONE);
        // The screen size is needed for the margin maths during dragging.
        setScreenXY();
        // Dragging mutates this same params object until show or rotation replaces it.
        mainLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(mainLayoutParam);
    }

    /**
     * 功能:监听事件
     */
    private void initListener() {

        floatIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Per-gesture state is reset so a new press starts as a possible tap.
                        tx = 0;
                        ty = 0;
                        isMove = false;
                        // Paired with endTime on release to measure the tap duration.
                        startTime = System.currentTimeMillis();
                        // The screen size is refreshed on every press, so bounds follow the
                        // current orientation.
                        setScreenXY();
                        mLastX = e.getRawX();
                        mLastY = e.getRawY();
                        downX = e.getRawX();
                        downY = e.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentX = e.getRawX();
                        float currentY = e.getRawY();
                        float xx = e.getX();//获取相对于控件的x坐标
                        float yy = e.getY();//获取相对于控件的y坐标
                        Log.d("jason", "mainLayout location --- 1: " + getLeft() + "  " + getTop() + "   " + getRight() + "   " + getBottom());
                        // Deltas are measured from the last point that moved the view; below the
                        // threshold that is still the press point.
                        int dx = (int) (e.getRawX() - mLastX);
                        int dy = (int) (e.getRawY() - mLastY);
                        // Until the threshold is passed the totals hold the distance from the press
                        // point; once dragging they add each step, giving the path length.
                        if (isMove) {
                            tx += Math.abs(dx);
                            ty += Math.abs(dy);
                        } else {
                            tx = Math.abs(dx);
                            ty = Math.abs(dy);
                        }
                        //如果x轴和y轴的偏移大于25则表示是在移动
                        if (tx > 25 || ty > 25) {
                            // Example: press at x 100, move to 110 gives tx 10 (no drag); move to
                            // 130 gives tx 30, so the drag starts and dx 30 is applied at once.
                            isMove = true;
                            mLastX = e.getRawX();
                            mLastY = e.getRawY();
                            posX += dx;
                            posY += dy;
                            float red_mLastX = currentX - xx;
                            float red_mLastY = currentY - yy;
                            Log.d("jason", "mainLayout location --- 1: " + posX + "  " + posY);
                            // Left/top come from the current position plus the delta; right/bottom
                            // are their complements, so overflow past the screen shows up as a
                            // negative margin. Example: screen 1080, left 1000, width 120 gives
                            // right -40.
                            mainLayoutParam.leftMargin = getLeft() + dx;
                            mainLayoutParam.topMargin = getTop() + dy;
                            mainLayoutParam.rightMargin = mScreenWidth - mainLayoutParam.leftMargin - getWidth();
                            mainLayoutParam.bottomMargin = mScreenHeight - mainLayoutParam.topMargin - getHeight();
                            setLayoutParams(mainLayoutParam);
                            mLastX = (int) e.getRawX();
                            mLastY = (int) e.getRawY();
                        } else {
                            // Once dragging, tx only grows, so this branch only runs before the
                            // threshold is crossed.
                            isMove = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // A tap needs both no drag and under 200 ms; a slow press without movement
                        // falls into the clamping branch instead.
                        if (!isMove && endTime - startTime < 200) {
                            //如果点击时间小于200毫秒则表示为点击事件
                            String tag = (String) floatIcon.getTag();
                            if ("run".equals(tag)) {
                                //停止脚本
                                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStopEvent(1));
                            } else {
                                //显示功能选择器
                                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationShowScriptEvent());
                            }
                        } else {
                            // Left is checked before right, and bottom before top, so the later
                            // check wins when both of a pair are negative. Example: left -30
                            // becomes 0 and right becomes screen width minus view width.
                            int margin_left = mainLayoutParam.leftMargin;
                            int margin_right = mainLayoutParam.rightMargin;
                            int margin_top = mainLayoutParam.topMargin;
                            int margin_bootm = mainLayoutParam.bottomMargin;
                            //左边界碰撞
                            if (margin_left < 0) {
                                margin_left = 0;
                                margin_right = mScreenWidth - getWidth();
                            }
                            //右边界碰撞
                            if (margin_right < 0) {
                                margin_right = 0;
                                margin_left = mScreenWidth - getWidth();
                            }
                            //下边界碰撞
                            if (margin_bootm < 0) {
                                margin_bootm = 0;
                                margin_top = mScreenHeight - getHeight();
                            }
                            //上边界碰撞
                            if (margin_top < 0) {
                                margin_top = 0;
                                margin_bootm = mScreenHeight - getHeight();
                            }
                            mainLayoutParam.leftMargin = margin_left;
                            mainLayoutParam.rightMargin = margin_right;
                            mainLayoutParam.bottomMargin = margin_bootm;
                            mainLayoutParam.topMargin = margin_top;
                            setLayoutParams(mainLayoutParam);
                        }
                        break;
                }
                // Returning true consumes every event, so later move and up events keep arriving
                // here.
                return true;
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a removed view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus calls the onEventMainThread methods on the main thread while registered.
        EventBus.getDefault().register(this);
    }

    /**
     * 功能:隐藏功能选择界面
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationHideGuiEvent event) {
        // Removing the view and nulling the field makes a repeated hide event do nothing.
        if (controlGuiView != null) {
            rootlayout.removeView(controlGuiView);
            controlGuiView = null;
        }
    }

    /**
     * 功能:隐藏执行界面
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationHideRunEvent event) {
        if (controlRunView != null) {
            controlRunView.setVisibility(GONE);
        }
    }

    /**
     * 功能:显示脚本执行View
     */
    public void showControlRunView() {
        // Tag "run" makes the next tap post the stop event instead of opening the selector.
        if (controlGuiView != null) {
            controlGuiView.setVisibility(GONE);
        }
        if (controlRunView != null) {
            controlRunView.setVisibility(VISIBLE);
        }
        if (floatIcon != null) {
            floatIcon.setTag("run");
            floatIcon.setImageResource(R.drawable.fw_xby_float_yun_stop);
        }
        // Fresh params start with zero margins, so the dragged position is dropped.
        mainLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(mainLayoutParam);
    }

    /**
     * 功能:隐藏脚本执行View
     */
    public void hideControlRunView() {
        if (controlGuiView != null) {
            controlGuiView.setVisibility(GONE);
        }
        if (controlRunView != null) {
            controlRunView.setVisibility(GONE);
        }
        if (floatIcon != null) {
            // Tag "normal" makes a tap post the show-script event again; unlike show, the layout
            // params are kept.
            floatIcon.setTag("normal");
            floatIcon.setImageResource(R.drawable.fw_xby_float_yun);
        }
    }

    /**
     * 功能:获取屏幕参数
     */
    public void setScreenXY() {
        // Sizes in pixels from the current resources, so they follow rotation.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 功能：屏幕旋转后重新布局
     *
     * @param newConfig
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-centring also refreshes the screen size used by later drags.
        repeatLocationLayout();
    }

    /**
     * 功能:计算屏幕中间参数
     */
    private void repeatLocationLayout() {
        setScreenXY();
        mainLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Uses the width from before relayout; e.g. a 1920 px screen and a 200 px view give a
        // leftMargin of 860.
        mainLayoutParam.leftMargin = mScreenWidth / 2 - getWidth() / 2;
        mainLayoutParam.topMargin = mScreenHeight / 2 - getHeight() / 2;
        CLog.i(YDLManager.class.getSimpleName(), "leftMargin:" + mainLayoutParam.leftMargin + ",topMargin:" +
                mainLayoutParam.topMargin + ",mScreenWidth:" + mScreenWidth +
                ",mScreenHeight:" + mScreenHeight + ",getWidth():" + getWidth()
                + ",getHeight()：" + getHeight());
        setLayoutParams(mainLayoutParam);
    }
}
