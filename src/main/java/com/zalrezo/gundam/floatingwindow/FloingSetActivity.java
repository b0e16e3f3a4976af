package com.zalrezo.gundam.floatingwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.FloatWindowManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

/**
 * 悬浮窗设置引导。
 * type -1：没有悬浮窗权限，引导去系统设置打开；打开后回到这里，机型还需要设置时转到 type 4，否则关闭。
 * type 4：机型的额外设置（后台弹出界面等），用户点“我已设置好”后记下，不再提示。
 */
public class FloingSetActivity extends Activity {

	public static final String TYPE_KEY = "floing_set_type";

	private int mType;

	private TextView mTitleTv;
	private TextView mMsgTv;
	private View mDoneBtn;

	public static void toFloingSetActivity(Context context, int type) {
		Intent intent = new Intent(context, FloingSetActivity.class);
		intent.putExtra(TYPE_KEY, type);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.l8_activity_floing_set);
		mTitleTv = (TextView) findViewById(R.id.l8_floing_set_title);
		mMsgTv = (TextView) findViewById(R.id.l8_floing_set_msg);
		mDoneBtn = findViewById(R.id.l8_floing_set_done);
		mType = getIntent().getIntExtra(TYPE_KEY, FloatWindowManager.RESULT_NO_PERMISSION);
		findViewById(R.id.l8_floing_set_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toSystemSetting();
			}
		});
		mDoneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharepreferenceUtils.setSharePreferencesToBoolean(FloatWindowManager.getDeviceSetKey(), true);
				finish();
			}
		});
		showType();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从系统设置回来：权限已打开时看机型是否还要设置
		if (mType == FloatWindowManager.RESULT_NO_PERMISSION && FloatWindowManager.hasFloatPermission(this)) {
			if (FloatWindowManager.needDeviceSet()) {
				mType = FloatWindowManager.RESULT_NEED_DEVICE_SET;
				showType();
			} else {
				finish();
			}
		}
	}

	private void showType() {
		if (mType == FloatWindowManager.RESULT_NEED_DEVICE_SET) {
			mTitleTv.setText(R.string.l8_floing_set_device_title);
			mMsgTv.setText(R.string.l8_floing_set_device_msg);
			mDoneBtn.setVisibility(View.VISIBLE);
		} else {
			mTitleTv.setText(R.string.l8_floing_set_permission_title);
			mMsgTv.setText(R.string.l8_floing_set_permission_msg);
			mDoneBtn.setVisibility(View.GONE);
		}
	}

	private void toSystemSetting() {
		Uri uri = Uri.parse("package:" + getPackageName());
		Intent intent;
		if (mType == FloatWindowManager.RESULT_NEED_DEVICE_SET) {
			intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
		} else {
			intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
		}
		try {
			startActivity(intent);
		} catch (Exception e) {
			startActivity(new Intent(Settings.ACTION_SETTINGS));
		}
	}
}
