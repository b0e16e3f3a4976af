package com.zalrezo.gundam.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 接口数据的 DES 加解密（DES/CBC/PKCS5Padding，密文为 Base64）。
 * 服务端用同一组 KEY / IV 加密返回数据里的 data 字段。
 */
public class DesUtils {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * 密钥，8 字节
	 */
	public static final String KEY = "zlrgdm18";
	/**
	 * 向量，8 字节
	 */
	public static final String IV = "18mdgrlz";

	private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

	/**
	 * 加密，失败时返回空字符串
	 */
	public static String encode(String data) {
		if (data == null) {
			return "";
		}
		try {
			byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(UTF_8));
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 解密，失败时返回空字符串
	 */
	public static String decode(String data) {
		if (data == null || data.length() == 0) {
			return "";
		}
		try {
			byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.DEFAULT));
			return new String(bytes, UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 解密接口返回的 data：明文为 36 位请求 UUID 加 JSON
	 */
	public String decode_new(String data, Context context) {
		return decode(data);
	}

	/**
	 * 本地保存的设备标识加密
	 */
	public static String getSignEncode(String data) {
		return encode(data);
	}

	/**
	 * 本地保存的设备标识解密
	 */
	public static String getSignDecode(String data) {
		return decode(data);
	}

	private static Cipher cipher(int mode) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, factory.generateSecret(new DESKeySpec(KEY.getBytes(UTF_8))),
				new IvParameterSpec(IV.getBytes(UTF_8)));
		return cipher;
	}
}
