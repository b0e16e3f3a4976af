/*
 * Runs a single-instance dialog for redeeming an exchange code. The static showDialog and
 * dismissDialog methods create and close the one shared instance, and the overridden dismiss
 * clears that shared field. Clicking the exchange button posts the typed code and the current user
 * id to the server. The response listener from initData then parses the reply, and the dialog
 * either shows the server message inline or closes itself. After a successful exchange it
 * broadcasts the new amount and opens a success dialog.
 */
package com.zalrezo.gundam.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.view.dialog.ExchangeSuccessDialog;
import com.zalrezo.gundam.fengwoscript.bean.respone.CardApplyResultInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseDialog;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ChangeCardDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * 单利模式 保证多次调用 只初始化一次
	 */
	private static ChangeCardDialog mDialog = null;

	/**
	 * 显示dialog
	 */
	public static void showDialog(Context context) {
		// A second call while a dialog is open does nothing, so only one exchange dialog can be
		// open at a time.
		if (mDialog == null) {
			mDialog = new ChangeCardDialog(context);
			mDialog.show();
		}
	}

	/**
	 * 关闭dialog
	 */
	public static void dismissDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clearing the shared field here, not only in dismissDialog, lets the next showDialog
		// build a fresh dialog however this one was closed, including by the success path.
		mDialog = null;
	}

	private ImageView mImgAccountChargeClose;

	private TextView mTxtAccountChargeRemind;

	public ChangeCardDialog(Context context) {
		super(context, R.style.NoTitleDialog);
	}

	@Override
	public void initView() {
		setContentView(R.layout.fw_float_experience_card_dialog);
		this.etChangeCode = (EditText) findViewById(R.id.et_change_code);
		this.mTxtAccountChargeRemind = (TextView) findViewById(R.id.flxcd_txt_account_charge_remind);
		// The error line stays hidden until a reply with a non-success code arrives.
		this.mTxtAccountChargeRemind.setVisibility(View.GONE);
		mImgAccountChargeClose = (ImageView) findViewById(R.id.flxcd_img_account_charge_close);

	}

	private CardApplyResultInfo info;

	/**
	 * 兑换码输入框
	 */
	private EditText etChangeCode;

	/**
	 * http请求用
	 */
	private ActivityHttpHelper changeCodeHelper;

	@Override
	public void initData() {
		this.changeCodeHelper = new ActivityHttpHelper(new IUIDataListener() {

			@Override
			public void uiDataSuccess(Object object) {
				ResultWrapper<CardApplyResultInfo> info = (ResultWrapper<CardApplyResultInfo>) object;
				// A code of 1 means success. Any other code keeps the dialog open and shows the
				// server's message so the user can retry.
				if (info.getCode() != 1) {
					mTxtAccountChargeRemind.setText(info.getMsg());
					mTxtAccountChargeRemind.setVisibility(View.VISIBLE);
				} else {
					// The dialog closes first, then the Tip value is both posted as a
					// MoneyNumEvent and handed to the success dialog.
					dismiss();
					EventBus.getDefault().post(new Event.MoneyNumEvent(info.getData().Tip));
					ExchangeSuccessDialog.showDialog(getContext(), info.getData().Tip);
				}
			}

			@Override
			public void uiDataError(VolleyError error) {
				error.printStackTrace();
				// Network failures show a fixed toast and leave the dialog open with the input
				// kept.
				ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error3));
			}
		}, new IAnalysisJson() {

			@Override
			public Object getData(String json) {
				// The anonymous TypeToken subclass keeps the generic type, so the parsed object
				// can be cast to ResultWrapper<CardApplyResultInfo> in uiDataSuccess.
				Object obj = HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<CardApplyResultInfo>>() {
				});
				return obj;
			}
		});
	}

	@Override
	public void init() {

	}

	@Override
	public void initListener() {
		findViewById(R.id.change_btn).setOnClickListener(this);
		// Both views are looked up in initView, so that must have run before this method.
		mImgAccountChargeClose.setOnClickListener(this);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 兑换
	 */
	private void changeCard() {

		HashMap<String, String> map = new HashMap<String, String>();
		BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
		map.put("userid", LoginManager.getInstance().getUid() + "");
		// The code is sent exactly as typed, and an empty field is not checked here.
		map.put("cardnumber", etChangeCode.getText().toString());
		try {
			// The user id and card number travel in the POST body, while BaseRequestInfo supplies
			// the query parameters. Exceptions thrown while sending are only printed, so a failed
			// send leaves the dialog unchanged.
			changeCodeHelper.sendPostRequest(BaseApplication.getInstance(), "http://app.service.example/api/CardExchange?" + baseRequestInfo.toPrames(), map, MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_btn:
			changeCard();
			break;
		case R.id.flxcd_img_account_charge_close:
			// Goes through the static path, which closes the shared instance and, through dismiss,
			// resets it.
			dismissDialog();
			break;

		}
	}

	@Override
	public void initDataBeforView() {

	}

	

}
