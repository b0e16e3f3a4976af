package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.event.CloudHookEvent;

import de.greenrobot.event.EventBus;

/**
 * 开始托管时盖在画面上的等待层：转圈和剩余秒数，挡住下面的触摸。
 * setTime开始倒计时，倒计时结束发出CloudVisualizationStartHostingEvent，由presenter移除这一层。
 */
public class YDLStartHostingLoadingView extends RelativeLayout {

    /**
     * 等待托管启动的时长
     */
    private static final long HOSTING_START_TIME = 10 * 1000;

    private TextView mTipsTv;
    private CountDownTimer timer;

    public YDLStartHostingLoadingView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setClickable(true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(new ProgressBar(context));
        mTipsTv = new TextView(context);
        mTipsTv.setTextColor(Color.WHITE);
        mTipsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTipsTv.setText("正在开始托管，请稍候");
        content.addView(mTipsTv);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
    }

    public void setTime() {
        cancelTime();
        timer = new CountDownTimer(HOSTING_START_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTipsTv.setText("正在开始托管，请稍候（" + (millisUntilFinished + 999) / 1000 + "s）");
            }

            @Override
            public void onFinish() {
                timer = null;
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationStartHostingEvent());
            }
        };
        timer.start();
    }

    private void cancelTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTime();
    }
}
