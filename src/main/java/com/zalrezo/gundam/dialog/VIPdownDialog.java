/*
 * Asks the user to open VIP in a fixed-size centred window with a close button and an open button.
 * A static reference keeps showDialog from opening a second instance while one is showing, and
 * dismiss clears it so the next call builds a new one. Window sizing, layout and listeners are
 * supplied through the CommonDialog hooks initDataBeforView, initView and initListener.
 */
package com.zalrezo.gundam.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ScreenUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class VIPdownDialog extends CommonDialog implements
		View.OnClickListener {

	private static VIPdownDialog mDialog;

	private ImageView mClsoe;

	private TextView mBtn;

	/**
	 * Set only by the one-argument constructor, which is the one showDialog uses; openVipFun
	 * passes it to IntentUtil.
	 */
	private Context mContext;

	public VIPdownDialog(Context context, int theme) {
		super(context, theme);
	}

	public VIPdownDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public static void showDialog(Context con) {
		if (mDialog == null) {
			mDialog = new VIPdownDialog(con);
			mDialog.show();
		}
	}

	public static void dismissDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		mDialog = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.vip_close:
			this.dismiss();
			break;
		case R.id.open_vip_bt:
			openVipFun();
			// The dialog closes after the open button even when openVipFun has caught an
			// exception.
			this.dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.dialog_down_vip);
		mClsoe = (ImageView) findViewById(R.id.vip_close);
		mBtn = (TextView) findViewById(R.id.open_vip_bt);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		mClsoe.setOnClickListener(this);
		mBtn.setOnClickListener(this);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void initDataBeforView() {
		// Centres the window, removes decor padding and makes its background transparent so only
		// the layout shows; the 287 by 360 dp size is converted to pixels for the current screen
		// density.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();

		this.getWindow().setGravity(Gravity.CENTER);
		this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		this.getWindow()
				.getDecorView()
				.setBackgroundColor(
						getContext().getResources().getColor(
								R.color.transparency));

		lp.width = ScreenUtil.dip2px(getContext(), 287);
		lp.height = ScreenUtil.dip2px(getContext(), 360);
		this.getWindow().setAttributes(lp);
	}

	/**
	 * 打开VIP功能
	 */
	private void openVipFun() {
		// Both calls share one try block, so an exception in the first skips the VIP pay screen,
		// and the exception is only printed.
		try {
			IntentUtil.toScriptService(mContext, 2);
			BaseApplication baseApplication = BaseApplication.getInstance();
			IntentUtil.toVipHomeResultPayActivity(this.getContext(), baseApplication.getString(R.string.vip_pay_open_title));
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

	}
}
