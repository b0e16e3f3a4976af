/*
 * Builds a signed request URL in the same way as HookDetailMode, but with a
 * HookDredgeVsServiceInfo as the parameter object. loadUrl adds the logged-in user's id and name
 * and picks a random index from 0 to 7. It signs the URL plus parameters and appends Sign, R and
 * the parameters. Signing sorts the lowercased key=value pairs by key, joins the values,
 * URL-decodes the result and hands it with the index to EncryptJni. An exception in loadUrl
 * returns the input URL unchanged.
 */
package com.zalrezo.gundam.fengwo.model;

import android.text.TextUtils;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.HookDredgeVsServiceInfo;
import com.zalrezo.gundam.manager.LoginManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class HookDredgeVsServiceModel {
	
	public String loadUrl(String url){
		HookDredgeVsServiceInfo info = new HookDredgeVsServiceInfo();
		try {
			info.setUserId(LoginManager.getInstance().getUid());
			info.setUserName(LoginManager.getInstance().getUserName());
			int r = getRandomInt();
			// The signed text puts the parameters straight after the URL; the returned URL instead
			// puts Sign and R first, then the same parameters. R repeats the index used for
			// signing.
			String sinUrl = url + info.toPrames();
			url = url + "&Sign=" + getAllMsgSigner(sinUrl, r) + "&R=" + r
					+ "&" + info.toPrames();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	public int getRandomInt() {
		Random random = new Random();
		// Returns 0 to 7 inclusive.
		return random.nextInt(8);
	}

	public String getAllMsgSigner(String urlBody, int r) {
		String strFinally = "";
		try {
			strFinally = getSigerBody(urlBody, strFinally);

			// Decoding after joining means values such as "x%2By" are signed as "x+y".
			strFinally = URLDecoder.decode(strFinally, "UTF-8");
			strFinally = getSign(strFinally, r);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If an exception is caught, this returns whatever stage strFinally had reached.
		return strFinally;
	}

	protected String getSign(String s, int randomInt) throws Exception {
		CJEncrypt param = new CJEncrypt();
		param.setSource(s);
		param.setIndex(randomInt);
		param.setCryptType(6);
		EncryptJni encrypt = EncryptJni.getInstance();
		String result = encrypt.Encrypt(param, BaseApplication.getInstance());

		if (TextUtils.isEmpty(result)) {
			result = "";
		}
		return result;
	}

	/**
	 * Example: "q?Z=9&m=3&bad" gives "q?z&9" and "m&3", and "bad" is dropped because it has no
	 * "=". Stripping "q?" turns the first entry into "z&9". After sorting to "m&3", "z&9" the
	 * result is "39".
	 */
	private String getSigerBody(String urlBody, String strFinally) {
		List<String> list = new ArrayList<String>();
		String[] strArray = urlBody.split("&");

		for (String string : strArray) {
			String[] str = string.split("=");
			if (str.length == 2) {
				String skey = str[0];
				skey = skey.toLowerCase();

				list.add(skey + "&" + str[1]);
			}

		}

		if (list.size() > 0) {
			String s = list.get(0);
			String[] s1arr = s.split("\\?");
			if (s1arr.length == 2) {
				list.remove(0);
				s = s1arr[1];
			}
			list.add(0, s);
		}

		Comparator comp = new HttpSignerComparator();
		Collections.sort(list, comp);
		for (String string : list) {
			String[] fArr = string.split("&");
			if (fArr.length == 2) {
				strFinally += fArr[1];
			}
		}
		return strFinally;
	}

	/**
	 * Compares whole "key&value" strings, so the order follows the lowercased keys first.
	 */
	public class HttpSignerComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			String a = (String) lhs;
			String b = (String) rhs;
			return a.compareTo(b);
		}
	}
}
