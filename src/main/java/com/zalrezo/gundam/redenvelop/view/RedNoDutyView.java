package com.zalrezo.gundam.redenvelop.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * 红包活动的免责说明
 *
 * type 2 用于浅色页面（设置页），文字为灰色；其它为深色背景上的白色文字
 */
public class RedNoDutyView extends FrameLayout {

	public RedNoDutyView(Context context, int type) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.l8_view_red_no_duty, this, true);
		TextView textView = (TextView) findViewById(R.id.l8_red_no_duty_tv);
		textView.setTextColor(type == 2 ? Color.GRAY : Color.WHITE);
	}
}
