/*
 * Bridge object whose annotated methods page JavaScript can call: getAppSigner extends a query
 * string with the common request parameters, a signature and the random value R the signature was
 * computed with, and showToast shows a toast through the application context. Only the
 * @JavascriptInterface methods are callable from script, so getRandomInt stays a plain helper.
 */
package com.zalrezo.gundam.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.util.ToastUtil;

import java.util.Random;

public class BaseJsCallAndroid {

	@JavascriptInterface
	public String getAppSigner(String conent,int method) {
		String resullt = conent;
		BaseRequestInfoData req = new BaseRequestInfoData();
		try {
			// Method 1 appends the parameters directly and method 2 after an "&"; any other value,
			// or an exception from toPrames, leaves conent unchanged.
			if (method == 1) {
				resullt = conent +req.toPrames();
				// 这样URl 为 获取了公共的参数
			} else if (method == 2) {
				resullt = conent+"&"+ req.toPrames();
				// 这样URl 为 获取了公共的参数
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 这里我们就需要将 用来校验签名的 R 参数 拿出来 单独拼接
		int r = getRandomInt();
        ActivityHttpHelper mActivityHttpHelper = new ActivityHttpHelper(null, null);
		String R = "&R=" + r;
		String Sign = "&Sign=" + mActivityHttpHelper.getAllMsgSigner_js(resullt, r);
		resullt = resullt +Sign + R;
		String tag = "TEMPORARY";
		Log.i(tag, resullt);
		return resullt;
	}

	@JavascriptInterface
	public void showToast(String toast) {
		ToastUtil.showToast(BaseApplication.getInstance(), toast);
	}

	/**
	 * 获取R
	 */
	public int getRandomInt() {
		Random random = new Random();
		int i = random.nextInt(8);
		return i;
	}
}
