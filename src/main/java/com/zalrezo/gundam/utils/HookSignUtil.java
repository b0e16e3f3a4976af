package com.zalrezo.gundam.utils;

import android.text.TextUtils;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.gundam.application.BaseApplication;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 挂机接口的请求签名：参数按 "key&value" 排序后只取值拼起来，URL 解码后用随机下标 R 加密得到 Sign
 */
public class HookSignUtil {

	/**
	 * 0–7 的随机下标，既作为 R 参数发出，也作为加密下标
	 */
	public static int getRandomInt() {
		return new Random().nextInt(8);
	}

	/**
	 * 所有 url 参数的签名
	 *
	 * @param urlBody 带参数的完整 url
	 * @param r       getRandomInt 得到的下标
	 */
	public static String getAllMsgSigner(String urlBody, int r) {
		String strFinally = "";
		try {
			strFinally = getSignerBody(urlBody);
			strFinally = URLDecoder.decode(strFinally, "UTF-8");
			strFinally = getSign(strFinally, r);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strFinally;
	}

	private static String getSign(String s, int randomInt) {
		CJEncrypt param = new CJEncrypt();
		param.setSource(s);
		param.setIndex(randomInt);
		param.setCryptType(6);
		String result = EncryptJni.getInstance().Encrypt(param, BaseApplication.getInstance());
		if (TextUtils.isEmpty(result)) {
			result = "";
		}
		return result;
	}

	/**
	 * 只保留恰好一个 "=" 的片段，键转小写存成 "key&value"；第一个片段去掉 "?" 前的地址。
	 * 按字符串排序后依次拼接值。
	 */
	private static String getSignerBody(String urlBody) {
		List<String> list = new ArrayList<String>();
		for (String string : urlBody.split("&")) {
			String[] str = string.split("=");
			if (str.length == 2) {
				list.add(str[0].toLowerCase() + "&" + str[1]);
			}
		}
		if (list.size() > 0) {
			String s = list.get(0);
			String[] s1arr = s.split("\\?");
			if (s1arr.length == 2) {
				list.remove(0);
				list.add(0, s1arr[1]);
			}
		}
		Collections.sort(list);
		StringBuilder sb = new StringBuilder();
		for (String string : list) {
			String[] fArr = string.split("&");
			if (fArr.length == 2) {
				sb.append(fArr[1]);
			}
		}
		return sb.toString();
	}
}
