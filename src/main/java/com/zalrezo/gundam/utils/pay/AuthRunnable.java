/*
 * Runs Alipay's authV2 call on a worker thread and posts the resulting map to ZfbPay's handler.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

class AuthRunnable implements Runnable {
	final ZfbPay zfbPay;
	final Activity activity;
	final String payInfo;

	AuthRunnable(ZfbPay zfbPay, Activity activity, String payInfo) {
		this.zfbPay = zfbPay;
		this.activity = activity;
		this.payInfo = payInfo;
	}

	public void run() {
		// 构造AuthTask 对象
		AuthTask authTask = new AuthTask(activity);
		// 调用授权接口，获取授权结果
		Map<String, String> result = authTask.authV2(payInfo, true);

		Message msg = new Message();
		// The value 2 matches ZfbPay.SDK_AUTH_FLAG, so the handler treats this as an authorization
		// and only shows a toast.
		msg.what = 2;
		msg.obj = result;
		zfbPay.mHandler.sendMessage(msg);
	}
}
