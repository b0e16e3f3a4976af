package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 以 JSON 形式把对象存进 SharedPreferences，读取时按给定的类还原
 */
public class SharepreferenceForObjectUtil {

	/**
	 * 保存对象，object 为 null 时清空该节点
	 */
	public static void saveClass(Context context, String fileName, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		if (object == null) {
			sp.edit().remove(key).commit();
			return;
		}
		sp.edit().putString(key, new Gson().toJson(object)).commit();
	}

	/**
	 * 读取 saveClass 保存的对象，没有或解析失败时返回 null
	 */
	public static Object jsonToClass(Context context, String fileName, String key, Class<?> clazz) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		String json = sp.getString(key, "");
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return new Gson().fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
