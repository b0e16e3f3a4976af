/*
 * Control panel for the cloud visualization screen. It shows the remaining order time and has
 * buttons that post script stop and start events on EventBus, and tapping the panel background
 * hides it with GONE. The countdown shares YDLManager's currentOrderTimeOut with the guide panel:
 * it reads the value on creation and writes the remaining time back every second. For back video
 * the time hint is made invisible.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;

import de.greenrobot.event.EventBus;

public class YDLCloudVisualizationControlRunView extends RelativeLayout {

    private TextView updateYDLServerTv;
    /**
     * These fields are public so the owning screen can add its own handling; this class sets a
     * listener only on startYDLServerTv.
     */
    public TextView startYDLServerTv;
    public ImageView closeIv;

    private TextView timerTv;
    private CountDownTimer timer;
    private View timeHintHolder,timeViewHolder;

    private boolean isBackVideo;

    public YDLCloudVisualizationControlRunView(Context context,boolean isBackVideo) {
        this(context, null,isBackVideo);
    }

    public YDLCloudVisualizationControlRunView(Context context, AttributeSet attrs,boolean isBackVideo) {
        this(context, attrs, 0,isBackVideo);
    }

    public YDLCloudVisualizationControlRunView(Context context, AttributeSet attrs, int defStyle,boolean isBackVideo) {
        super(context, attrs, defStyle);
        // This must be assigned before initView, which reads it to set the time hint's visibility.
        this.isBackVideo = isBackVideo;
        initView();
        initListener();
    }

    private void initListener() {
        updateYDLServerTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument 1 is passed unchanged to whoever subscribes to the stop event.
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStopEvent(1));
            }
        });

        startYDLServerTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStartEvent());
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only taps on the panel outside the child buttons reach this listener, because
                // those buttons consume their own clicks. GONE also frees the panel's layout
                // space.
                setVisibility(GONE);
            }
        });


    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ydl_cloud_visualization_control_run, this, true);
        timeHintHolder = findViewById(R.id.timeHintHolder);
        timerTv = (TextView) findViewById(R.id.tv_vycvcr_timer);
        updateYDLServerTv = (TextView) findViewById(R.id.tv_vycvcr_stop_ydl_server);
        startYDLServerTv = (TextView) findViewById(R.id.tv_vycvcr_start_ydl_server);
        closeIv = (ImageView)findViewById(R.id.kaola_dl_bg_close);
        setTime(YDLManager.getInstance().currentOrderTimeOut);
        // INVISIBLE is used instead of GONE so the hint keeps its space and the rest of the layout
        // does not shift.
        timeHintHolder.setVisibility(isBackVideo ? INVISIBLE : VISIBLE);
    }

    public void setTime(long secondMillons) {
        timerTv.setText(YDLHelper.getTimerFormat(secondMillons));

        if (timer == null) {
            // This uses the same countdown as the guide panel: one timer per attachment, ticking
            // every second and storing the remaining milliseconds in YDLManager.
            timer = new CountDownTimer(secondMillons, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerTv.setText(YDLHelper.getTimerFormat(millisUntilFinished));
                    YDLManager.getInstance().currentOrderTimeOut = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                }
            };
        }

        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            // The timer is cancelled and cleared on detach, so a detached panel stops writing the
            // shared timeout and a later setTime starts a new timer.
            timer = null;

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
