/*
 * A text view that counts down an order's remaining time once per second and turns red in the last
 * ten seconds. It copies the remaining milliseconds into YDLManager on each tick and posts a
 * TimerFinishEvent when the countdown ends. Detaching from the window cancels the timer, so a
 * removed view gets no further ticks or finish event.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;

import de.greenrobot.event.EventBus;

public class CloudVisualizationTimerView extends TextView {

	private CountDownTimer timer;

	/**
	 * It is not reset by setTime or on detach, so it keeps counting ticks across every countdown
	 * this view runs.
	 */
	private int startHostingCount = 0;  //计时回调的次数

	public CloudVisualizationTimerView(Context context) {
		super(context);
	}

	public CloudVisualizationTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CloudVisualizationTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setTime(long secondMillons) {
		setText(getContext().getResources().getString(R.string.fw_ydl_time, YDLHelper.getTimerFormat(secondMillons)));
		// Each new countdown starts yellow, and onTick may switch it to red.
		setTextColor(Color.parseColor("#ffdf00"));

		// Any running timer is cancelled and rebuilt, so each call counts down from the new duration.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timer == null) {
			timer = new CountDownTimer(secondMillons, 1 * 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					startHostingCount += 1;

					// Integer division floors the value, so 10999 ms left gives 10 and the text
					// turns red; it stays red for the rest of this countdown.
					long time = millisUntilFinished / 1000;
					//剩余不足10秒时变色
					if (time <= 10) {
						setTextColor(Color.parseColor("#ff3300"));
					}

					setText(getContext().getResources().getString(R.string.fw_ydl_time, YDLHelper.getTimerFormat(millisUntilFinished)));
					// Keeps the shared manager's order timeout equal to the remaining time at the
					// last tick.
					YDLManager.getInstance().currentOrderTimeOut = millisUntilFinished;
				}

				@Override
				public void onFinish() {
					EventBus.getDefault().post(new CloudHookEvent.TimerFinishEvent());

				}
			};
		}
		timer.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling and clearing here also lets a later setTime build a fresh timer.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

	}
}
