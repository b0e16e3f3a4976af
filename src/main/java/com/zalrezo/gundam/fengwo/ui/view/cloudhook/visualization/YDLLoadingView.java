/*
 * A full-screen loading view for the cloud visualization that doubles as a timeout. When attached,
 * it starts a countdown of 60 000 ms; if the view is still attached when the countdown ends, it
 * logs, shows a failure toast and posts an activity close event on EventBus. On detach the timer
 * is cancelled and dropped, so removing the view in time stops the close. The loading notice is
 * shown or hidden once, based on isBackVideo.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 云端可视化 loading view
 * 包含 提示 信息
 */
public class YDLLoadingView extends RelativeLayout {

    /**
     * Set once in the constructor; when true the loading notice is hidden, when false it is shown.
     */
    private final boolean isBackVideo;
    private View loadingNoticeView;
    private CountDownTimer timer;

    public YDLLoadingView(Context context, boolean isBackVideo) {
        this(context, null, isBackVideo);
    }

    public YDLLoadingView(Context context, AttributeSet attrs, boolean isBackVideo) {
        this(context, attrs, 0, isBackVideo);
    }

    public YDLLoadingView(Context context, AttributeSet attrs, int defStyleAttr, boolean isBackVideo) {
        super(context, attrs, defStyleAttr);
        this.isBackVideo = isBackVideo;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_ydl_visualization_loading,
                this,
                true
        );
        loadingNoticeView = findViewById(R.id.loadingNotice);
        loadingNoticeView.setVisibility(isBackVideo ? GONE : VISIBLE);
    }

    public void setTime() {
        // The timer is created lazily and reused while it exists; calling setTime again restarts
        // the same countdown from the full 60 seconds.
        if (timer == null) {
            // The total is 60 * 1000 = 60000 ms with a tick every 1000 ms; onTick does nothing, so
            // only onFinish matters.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    CLog.i("CLog", "30s倒计时关闭 Done...");
                    LogRecordUtils.writeXBYMsgToFile("YDLLoadingView: 30s倒计时end，提示：游戏画面加载失败，请重试");
                    ToastUtil.showToast(BaseApplication.getInstance(), "游戏画面加载失败，请重试");
                    // Closing is done by subscribers to this event, not by the view itself.
                    EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationActivityCloseEvent());
                }
            };
        }
        timer.start();
        CLog.i("CLog", "30s倒计时关闭 Start...");
        LogRecordUtils.writeXBYMsgToFile("YDLLoadingView: 30s倒计时start");
    }

    private void cancelTime() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field after cancelling makes the next setTime build a new timer.
            timer = null;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach starts the countdown, and every detach in onDetachedFromWindow cancels it.
        setTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTime();
    }

}
