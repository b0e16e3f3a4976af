/*
 * Shows the cloud hook introduction reminder with a close button. Closing it posts a CloseRemind
 * event on the default EventBus and records the dismissal in shared preferences.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import de.greenrobot.event.EventBus;

public class CloudHookIntroView extends BaseView implements View.OnClickListener {

	public CloudHookIntroView(Context context) {
		super(context);
	}

	public CloudHookIntroView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initView() {
		// Inflated with attachToRoot true, so the layout becomes a child of this view and
		// initListener can find the close button.
		LayoutInflater.from(getContext()).inflate(R.layout.cloud_hook_intro_view, this, true);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		findViewById(R.id.cloudHookCloseRemind).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cloudHookCloseRemind) {
			EventBus.getDefault().post(new CloudHookEvent.CloseRemind());
			// Records the dismissal under cloudHookTipHint as the View.GONE constant.
			SharepreferenceUtils.setSharePreferencesToInt("cloudHookTipHint", View.GONE);
		}
	}
}
