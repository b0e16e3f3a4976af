/*
 * Builds a signed request URL. loadUrl adds the logged-in user's id and name as parameters and
 * picks a random index from 0 to 7. It signs the URL together with those parameters and returns
 * the URL with Sign, R and the parameters appended. getSigerBody splits the query into key=value
 * pairs, lowercases the keys, sorts the pairs by key and joins their values. getAllMsgSigner
 * URL-decodes that joined text and passes it, with the index, to the native EncryptJni routine. An
 * exception in loadUrl returns the input URL unchanged.
 */
package com.zalrezo.gundam.fengwo.model;

import android.text.TextUtils;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.HookDetailInfo;
import com.zalrezo.gundam.manager.LoginManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class HookDetailMode {
	
	public String loadUrl(String url){
		HookDetailInfo info = new HookDetailInfo();
		try {
			info.setUserId(LoginManager.getInstance().getUid());
			info.setUserName(LoginManager.getInstance().getUserName());
			int r = getRandomInt();
			// The signed text is the URL directly followed by the parameters, while the returned
			// URL places Sign and R between them. R carries the same index used for signing.
			String sinUrl = url + info.toPrames();
			url = url + "&Sign=" + getAllMsgSigner(sinUrl, r) + "&R=" + r
					+ "&" + info.toPrames();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * nextInt(8) gives 0 to 7 inclusive; a new Random is made on each call.
	 */
	public int getRandomInt() {
		Random random = new Random();

		int index = random.nextInt(8);

		return index;
	}

	/**
	 * 权限验证密钥 POST GET 所有url参数请求签名
	 * 
	 * @param urlBody
	 * @return
	 */
	public String getAllMsgSigner(String urlBody, int r) {
		String strFinally = "";
		try {
			strFinally = getSigerBody(urlBody, strFinally);

			// Decoding happens after the values are joined, so encoded values are signed in
			// decoded form; for example, "a%20b" becomes "a b".
			strFinally = URLDecoder.decode(strFinally, "UTF-8");
			strFinally = getSign(strFinally, r);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
	 * Example: "p?B=2&a=1" gives "p?b&2" and "a&1". The first entry loses its "p?" prefix and
	 * becomes "b&2". Sorting gives "a&1" before "b&2", and the result is "12". Pieces without
	 * exactly one "=" are dropped.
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
			// A first entry without "?" is removed and put back at index 0, so the list is
			// unchanged.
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
	 * Plain String ordering on whole "key&value" strings; since keys are already lowercased, it
	 * sorts by key and then by value.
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
