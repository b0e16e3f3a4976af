/*
 * Guide overlay for the cloud visualization screen. It shows the remaining order time and posts a
 * CloudVisualizationHideGuiEvent when tapped. Its countdown starts from YDLManager's
 * currentOrderTimeOut and writes each remaining value back there, so the next panel built
 * continues from the same time. Creating it through the one- or two-argument constructor also
 * increments a shared-preferences count of how often the guide was shown.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import de.greenrobot.event.EventBus;

public class YDLCloudVisualizationControlGuiView extends RelativeLayout {

    private TextView knowTv, timerTv;
    private CountDownTimer timer;

    public YDLCloudVisualizationControlGuiView(Context context) {
        this(context, null);
    }

    public YDLCloudVisualizationControlGuiView(Context context, AttributeSet attrs) {
        // The three-argument constructor builds the view first. Only these two constructors
        // increase the counter, so creating the view directly through the three-argument one is
        // not counted.
        this(context, attrs, 0);

        int times = SharepreferenceUtils.getSharedPreferencesToInt("ydl_visualization_know_show_times", 0);
        times++;
        SharepreferenceUtils.setSharePreferencesToInt("ydl_visualization_know_show_times", times);
    }

    public YDLCloudVisualizationControlGuiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        initListener();
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationHideGuiEvent());
            }
        });

        knowTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a tap on the background, this also records the acknowledgement under
                // ydl_visualization_know before hiding.
                SharepreferenceUtils.setSharePreferencesToBoolean("ydl_visualization_know", true);
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationHideGuiEvent());
            }
        });
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ydl_cloud_visualization_cntrol_gui_layout, this, true);
        knowTv = (TextView) findViewById(R.id.tv_vycvcgl_know);
        timerTv = (TextView) findViewById(R.id.tv_vycvcgl_timer);
        setTime(YDLManager.getInstance().currentOrderTimeOut);
    }

    public void setTime(long secondMillons) {
        timerTv.setText(YDLHelper.getTimerFormat(secondMillons));

        if (timer == null) {
            // The timer ticks every 1000 ms and is created only once. A later call while it exists
            // restarts it with its original duration, and the new value only changes the text
            // shown.
            timer = new CountDownTimer(secondMillons, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerTv.setText(YDLHelper.getTimerFormat(millisUntilFinished));
                    // For example, starting at 120000 ms, the stored value is about 119000 after
                    // one tick, and that is what the next panel reads in initView.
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
            // Setting the timer to null lets a later setTime build a new timer with its own
            // duration instead of restarting the cancelled one.
            timer = null;

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }
}
