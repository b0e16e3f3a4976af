/*
 * A draggable floating overlay with a float icon, a toolbar (handleHolderView), an optional
 * first-use guide view and a run view that stays hidden until showControlRunView is called. A
 * touch on the icon counts as a drag when it travels more than 25 px or is held at least 200 ms; a
 * drag moves the overlay by changing its layout margins and fixes them to the screen edges on
 * release, and a tap toggles the toolbar. The icon's tag, "run" or "normal", is the shared state:
 * showControlRunView and hideControlRunView set it, and the script button and the icon tap read it
 * to choose which EventBus event to post. The view is registered on the default EventBus only
 * while attached, which is how it receives the hide-guide and hide-run events, including the
 * hide-run event it posts itself.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.app.Activity;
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
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

public class YDLCloudVisualizationControlView1 extends RelativeLayout {

    private boolean isBackVideo = false;

    private ImageView floatIcon;
    private YDLCloudVisualizationControlGuiView controlGuiView;
    private YDLCloudVisualizationControlRunView controlRunView;
    private View handleHolderView;
    private LayoutParams mainLayoutParam;
    private LinearLayout rootlayout;
    private TextView scriptList;
    private View closeActivity;

    /**
     * posX and posY add up the drag deltas, but only the debug log reads them.
     */
    private int posX = 0;
    private int posY = 0;

    private float mLastX = 0;
    private float mLastY = 0;
    float downX;
    float downY;
    private boolean isMove;

    /**
     * startTime and endTime mark press and release, so a press held 200 ms or longer is treated as
     * a drag even without movement.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * tx and ty hold the distance moved in this gesture and are compared with the 25 px drag
     * threshold.
     */
    private float tx = 0;
    private float ty = 0;

    /**
     * Screen size in pixels, refreshed on each press and on configuration change, and used to
     * derive the right and bottom margins.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    public YDLCloudVisualizationControlView1(Context context, boolean isBackVideo) {
        this(context, null, isBackVideo);
    }

    public YDLCloudVisualizationControlView1(Context context, AttributeSet attrs, boolean isBackVideo) {
        super(context, attrs);
        this.isBackVideo = isBackVideo;
        initView();
        initListener();
        initData();
    }

    private void initData() {
        boolean isShowGui = false;
        // A missing preference reads as 0, so the guide appears while the stored count is 0 or 1.
        // This method only reads the count.
        int currentShowTime = SharepreferenceUtils.getSharedPreferencesToInt("ydl_visualization_know_show_times", 0);
        if (currentShowTime < 2) {
            isShowGui = true;
        }
        if (isShowGui) {
            this.controlGuiView = new YDLCloudVisualizationControlGuiView(getContext());
            this.rootlayout.addView(this.controlGuiView);
        }
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ydl_cloud_visualization_control_layout1, this, true);
        this.rootlayout = (LinearLayout) findViewById(R.id.ll_root);
        this.floatIcon = (ImageView) findViewById(R.id.iv_vcvcl_floaticon);
        this.handleHolderView = (View) findViewById(R.id.handleHolderView);
        this.scriptList = (TextView) findViewById(R.id.scriptList);
        this.scriptList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A "run" tag means a script is running, so the button posts a stop event. Any
                // other tag, including no tag, asks for the script list.
                String tag = (String) floatIcon.getTag();
                if ("run".equals(tag)) {
                    EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStopEvent(1));
                } else {
                    EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationShowScriptEvent());
                }
            }
        });

        this.closeActivity = (View) findViewById(R.id.closeActivity);
        this.closeActivity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish call runs only when the view's context is an Activity, so an overlay
                // hosted in another context ignores the close tap.
                if (v.getContext() instanceof Activity) {
                    ((Activity) v.getContext()).finish();
                }
            }
        });

        // The run view is added hidden under the float icon's row, and showControlRunView later
        // makes it visible.
        this.controlRunView = new YDLCloudVisualizationControlRunView(getContext(), isBackVideo);
        this.rootlayout.addView(this.controlRunView);
        this.controlRunView.setVisibility(GONE);
        setScreenXY();
        // Fresh WRAP_CONTENT params start with zero margins, which places the overlay at the
        // top-left of its parent until it is dragged.
        this.mainLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(mainLayoutParam);
    }

    private void initListener() {
        // Returning true for every event consumes the whole gesture, so taps are detected here on
        // ACTION_UP rather than through a click listener.
        this.floatIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tx = 0;
                        ty = 0;
                        isMove = false;
                        startTime = System.currentTimeMillis();

                        // The screen size is re-read on each press so the margin arithmetic
                        // matches the current orientation.
                        setScreenXY();
                        mLastX = event.getRawX();
                        mLastY = event.getRawY();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // A tap is only a release with no threshold crossing and less than 200 ms
                        // since the press. Anything else goes through the edge fix.
                        if (isMove || (endTime - startTime >= 200)) {
                            // Drag ended: keep the view inside the screen
                            int left = mainLayoutParam.leftMargin;
                            int right = mainLayoutParam.rightMargin;
                            int top = mainLayoutParam.topMargin;
                            int bottom = mainLayoutParam.bottomMargin;
                            // For example, on a 1080 px wide screen with a 200 px wide view, a
                            // left margin of -30 becomes left 0 and right 880, and a negative
                            // right margin gives left 880 and right 0. The top check runs after
                            // the bottom check, so if the view overflows both top and bottom, the
                            // top edge wins.
                            if (left < 0) {
                                left = 0;
                                right = mScreenWidth - getWidth();
                            }
                            if (right < 0) {
                                left = mScreenWidth - getWidth();
                                right = 0;
                            }
                            if (bottom < 0) {
                                top = mScreenHeight - getHeight();
                                bottom = 0;
                            }
                            if (top < 0) {
                                top = 0;
                                bottom = mScreenHeight - getHeight();
                            }
                            mainLayoutParam.leftMargin = left;
                            mainLayoutParam.rightMargin = right;
                            mainLayoutParam.bottomMargin = bottom;
                            mainLayoutParam.topMargin = top;
                            setLayoutParams(mainLayoutParam);
                        } else {
                            // A tap also closes the guide, but only hides it, so it stays in the
                            // layout until the hide-guide event removes it.
                            if (controlGuiView != null) {
                                int viewVisibility = controlGuiView.getVisibility();
                                if (viewVisibility == VISIBLE) {
                                    controlGuiView.setVisibility(GONE);
                                }
                            }
                            String tag = (String) floatIcon.getTag();
                            // This view is itself subscribed, so the posted hide-run event also
                            // hides its own run view, and any other subscribers get it too.
                            if ("run".equals(tag)) {
                                // 当前是运行状态 ,做关闭的动作
                                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationHideRunEvent());
                            }
                            if (handleHolderView != null) {
                                int visibility = handleHolderView.getVisibility();
                                if (visibility == VISIBLE) {
                                    handleHolderView.setVisibility(GONE);
                                }else{
                                    handleHolderView.setVisibility(VISIBLE);
                                    // When the toolbar appears, updateLayout shifts the overlay
                                    // left so the wider content still fits on screen.
                                    updateLayout();
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        float clientX = event.getX();
                        float clientY = event.getY();

                        Log.d("mainlayout", "mainLayout location --- 1: " + getLeft() + "  " + getTop() + "   " + getRight() + "   " + getBottom());
                        // Deltas are taken from mLastX and mLastY, which hold the press point
                        // until the drag starts and the previous event after that.
                        int dx = (int) (event.getRawX() - mLastX);
                        int dy = (int) (event.getRawY() - mLastY);
                        // mLastX stays at the press point until the threshold is crossed, so
                        // travel is the distance from that point. After that mLastX moves every
                        // event, so dx is per event and travel sums the steps.
                        if (isMove) {
                            tx = tx + Math.abs(dx);
                            ty = ty + Math.abs(dy);
                        } else {
                            tx = Math.abs(dx);
                            ty = Math.abs(dy);
                        }
                        // For example, a press at x=100 and a move to 120 gives tx=20, so nothing
                        // moves. A move to 130 gives tx=30, which starts the drag, shifts the
                        // margin 30 px and sets mLastX to 130. After that tx only grows, so every
                        // later move is applied.
                        if (tx > 25 || ty > 25) {
                            isMove = true;
                            mLastX = event.getRawX();
                            mLastY = event.getRawY();
                            posX = posX + dx;
                            posY = posY + dy;
                            float changeLeft = rawX - clientX;
                            float changeTop = rawY - clientY;
                            Log.d("mainlayout", "mainLayout location --- 1: " + posX + "  " + posY);
                            // The new left and top come from the view's current position plus the
                            // delta, and right and bottom are derived from the screen size so the
                            // release check can spot overflow on any side.
                            mainLayoutParam.leftMargin = getLeft() + dx;
                            mainLayoutParam.topMargin = getTop() + dy;
                            mainLayoutParam.rightMargin = mScreenWidth - mainLayoutParam.leftMargin - getWidth();
                            mainLayoutParam.bottomMargin = mScreenHeight - mainLayoutParam.topMargin - getHeight();
                            setLayoutParams(mainLayoutParam);
                            mLastX = (int) event.getRawX();
                            mLastY = (int) event.getRawY();
                        } else {
                            isMove = false;
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events reaching a view that has left the window, and
        // registering again on attach pairs with it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * greenrobot EventBus finds these onEventMainThread methods by name and calls them on the main
     * thread. Removing the guide and clearing the field makes the later null checks skip it.
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationHideGuiEvent cloudVisualizationHideGuiEvent) {
        if (this.controlGuiView != null) {
            rootlayout.removeView(this.controlGuiView);
            this.controlGuiView = null;
        }
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationHideRunEvent cloudVisualizationHideRunEvent) {
        if (this.controlRunView != null) {
            int visibility = this.controlRunView.getVisibility();
            if (visibility == VISIBLE) {
                // 做关闭运行的动作
                this.controlRunView.setVisibility(GONE);
            }
        }
    }

    /**
     * Switches to the running state: the guide and toolbar are hidden, the run view is shown, the
     * icon is tagged "run" and the script button shows stop text and icon. The new params reset
     * the overlay to the top-left.
     */
    public void showControlRunView() {
        if (this.controlGuiView != null) {
            this.controlGuiView.setVisibility(GONE);
        }
        if (this.controlRunView != null) {
            this.controlRunView.setVisibility(VISIBLE);
        }
        if (this.handleHolderView != null) {
            this.handleHolderView.setVisibility(GONE);
        }

        if (this.floatIcon != null) {
            this.floatIcon.setTag("run");
            this.scriptList.setText("停止脚本");
            this.scriptList.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fw_ygj_float_stop_tool_icon, 0, 0);
        }
        this.mainLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(mainLayoutParam);
    }

    /**
     * Returns the tag and button to the list state, but leaves the toolbar visibility and the
     * current position as they are.
     */
    public void hideControlRunView() {
        if (controlGuiView != null) {
            controlGuiView.setVisibility(GONE);
        }
        if (this.controlRunView != null) {
            this.controlRunView.setVisibility(GONE);
        }
        if (this.floatIcon != null) {
            this.floatIcon.setTag("normal");
            this.scriptList.setText("脚本列表");
            this.scriptList.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fw_ygj_float_tool_list_icon, 0, 0);
        }
    }

    public void setScreenXY() {
        mScreenWidth = this.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = (this.getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        repeatLocationLayout();
    }

    /**
     * After a configuration change such as rotation, the old margins may lie off the new screen,
     * so the overlay is reset to the top-left with the new screen size.
     */
    private void repeatLocationLayout() {
        setScreenXY();
        mainLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mainLayoutParam.leftMargin = 0;
        mainLayoutParam.topMargin = 0;
        CLog.i(YDLManager.class.getSimpleName(), "leftMargin:" + (mainLayoutParam.leftMargin) + ",topMargin:" + (mainLayoutParam.topMargin) + ",mScreenWidth:" + mScreenWidth + ",mScreenHeight:" + mScreenHeight + ",getWidth():" + getWidth() + ",getHeight()：" + getHeight());
        setLayoutParams(mainLayoutParam);
    }

    /**
     * Keeps the 224 dp toolbar on screen by moving the left margin back by the overflow. For
     * example, with a 1080 px width, 672 px of content and a 600 px left margin, the space is
     * -192, so the left margin becomes 408. The new params keep the top margin but set right and
     * bottom back to 0.
     */
    private void updateLayout(){
        int marginLeft = mainLayoutParam.leftMargin;
        int marginTop = mainLayoutParam.topMargin;
        int w = ScreenUtil.getCurrentScreenWidth1(getContext());
        int containSize = ScreenUtil.dip2px(getContext(),224);
        int resetSpace = w - marginLeft - containSize;
        if(resetSpace < 0){
            marginLeft = marginLeft + resetSpace;
        }
        mainLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mainLayoutParam.leftMargin = marginLeft;
        mainLayoutParam.topMargin = marginTop;
        setLayoutParams(mainLayoutParam);
    }
}
