/*
 * A header view for the cloud hook page that only inflates cloud_hook_head_ydj_view into itself;
 * its data, listener and click hooks do nothing, so it shows only the static layout.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.wight.base.ui.BaseView;

public class CloudHookHeadYDJView extends BaseView implements View.OnClickListener {

	public CloudHookHeadYDJView(Context context) {
		super(context);

	}

	public CloudHookHeadYDJView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.cloud_hook_head_ydj_view, this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View v) {

	}
}
