/*
 * Shows a countdown as six single-digit fields for hours, minutes and seconds, with an icon for
 * either the free-order offer or the discount offer. startTimer records the offer type, swaps the
 * icon, cancels any running timer and starts a CountDownTimer. That timer redraws the digits each
 * second through timerConverter and posts an UpdateTimeLimitDataEvent on the default EventBus when
 * it ends. Tapping anywhere on the layout logs an analytics event for the current type and opens
 * the VIP payment screen. Detaching from the window cancels the timer.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.IntentUtil;

import de.greenrobot.event.EventBus;

import java.util.TimeZone;

/**
 * 首页限制免单 倒计时控件
 */
public class HomeTimeLimitFreeLayout extends LinearLayout {

    private TextView hourTenTv, hourBitsTv;
    private TextView minuteTenTv, minuteBitsTv;
    private TextView secondsTenTv, secondsBitsTv;

    private ImageView timeTypeIv;

    private CountDownTimer countDownTimer;
    /**
     * Offer type from the last startTimer call, read by the click listener; it is 0 until then, so
     * a tap before any start logs nothing but still navigates.
     */
    private int type;

    public final static int FREESEOND = 2;//免单
    public final static int DISCOUNTSECOND = 1;//优惠

    public HomeTimeLimitFreeLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and listener
        // setup happen once whichever constructor is used.
        this(context, null);
    }

    public HomeTimeLimitFreeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTimeLimitFreeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_home_time_limit_free, this);
        //小时
        hourTenTv = (TextView) findViewById(R.id.hourTenTv);
        hourBitsTv = (TextView) findViewById(R.id.hourBitsTv);
        //分钟
        minuteTenTv = (TextView) findViewById(R.id.minuteTenTv);
        minuteBitsTv = (TextView) findViewById(R.id.minuteBitsTv);
        //秒
        secondsTenTv = (TextView) findViewById(R.id.secondsTenTv);
        secondsBitsTv = (TextView) findViewById(R.id.secondsBitsTv);
        //时间类型
        timeTypeIv = (ImageView) findViewById(R.id.lhtlf_time_type_iv);

        initListener(context);
    }

    private void initListener(Context context) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == FREESEOND) {
                    CollectDataManager.getInstance().onEvent(v.getContext(), "首页浮窗点击", "限时免单", "1084");
                } else if (type == DISCOUNTSECOND) {
                    CollectDataManager.getInstance().onEvent(v.getContext(), "首页浮窗点击", "限时优惠", "1083");
                }
                // Navigation happens on every tap, including when the type matches neither
                // constant.
                IntentUtil.toVipPayActivity(v.getContext(), "VIP续费");
            }
        });
    }

    /**
     * 开启定时器，执行倒计时
     *
     * @param time 单位秒
     */
    public void startTimer(long time, int type) {
        this.type = type;
        // A type matching neither constant leaves the icon as it was, though it is still stored
        // for the click listener.
        if (type == FREESEOND) {
            timeTypeIv.setImageResource(R.drawable.fw_index_float_time_md);
        } else if (type == DISCOUNTSECOND) {
            timeTypeIv.setImageResource(R.drawable.fw_index_float_time_yh);
        }
        // Cancelling first keeps a single timer writing to the digits when startTimer is called
        // again.
        cancleTimeDown();
        // time is in seconds and is converted to milliseconds, with ticks every 1000 ms, so
        // passing 90 gives a 90-second countdown.
        countDownTimer = new CountDownTimer(time * 1000l, 1000l) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTimeView(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                //通知更新限时免单数据
                EventBus.getDefault().post(new IndexListViewEvent.UpdateTimeLimitDataEvent());
            }
        };
        countDownTimer.start();
    }

    /**
     * 更新控件时间
     */
    private void updateTimeView(long millisUntilFinished) {
        String[] timers = timerConverter(millisUntilFinished);
        hourTenTv.setText(timers[0]);
        hourBitsTv.setText(timers[1]);

        minuteTenTv.setText(timers[2]);
        minuteBitsTv.setText(timers[3]);

        secondsTenTv.setText(timers[4]);
        secondsBitsTv.setText(timers[5]);
    }

    /**
     * Does not restart the timer; after the view is detached and attached again, startTimer must
     * be called to resume counting.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further ticks and onFinish once the view leaves the window, so no update event is
        // posted for a detached view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 停止倒计时
     */
    public void cancleTimeDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 转换时间
     */
    private String[] timerConverter(long time) {
        String[] attr = new String[6];
        // DateFormat renders a moment in the default time zone; subtracting that zone's raw offset
        // makes the formatted clock read as the remaining duration counted from the epoch.
        int offset = TimeZone.getDefault().getRawOffset();
        String timers = DateFormat.format("kk:mm:ss", time - offset).toString();
        // kk:mm:ss gives eight characters with colons at indexes 2 and 5, which are skipped:
        // 3,725,000 ms (1 h 2 min 5 s) formats as 01:02:05 and yields the digits 0, 1, 0, 2, 0, 5.
        attr[0] = String.valueOf(timers.charAt(0));
        attr[1] = String.valueOf(timers.charAt(1));
        attr[2] = String.valueOf(timers.charAt(3));
        attr[3] = String.valueOf(timers.charAt(4));
        attr[4] = String.valueOf(timers.charAt(6));
        attr[5] = String.valueOf(timers.charAt(7));
        return attr;
    }
}
