package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.util.SharepreferenceUtil;

import java.util.List;

/**
 * SharedPreferences 读写。
 * 不带文件名的方法都存到默认文件里；saveClass 把对象连同类名存成 JSON，保存到指定文件的指定节点，
 * jsonToClass 再按类名还原回对象。
 */
public class SharepreferenceUtils {

	/**
	 * 默认文件名
	 */
	public static final String SHARE_FILE_NAME = "yxfw_share_data";

	private static final String KEY_TYPE = "type";
	private static final String KEY_DATA = "data";

	private static SharedPreferences getPreferences() {
		return BaseApplication.getInstance().getSharedPreferences(SHARE_FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void setSharedPreferencesToString(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	public static String getSharedPreferencesToString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static void setSharePreferencesToBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public static void setSharedPreferencesToBoolean(String key, boolean value) {
		setSharePreferencesToBoolean(key, value);
	}

	public static boolean getSharedPreferencesToBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public static void setSharePreferencesToInt(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	public static int getSharedPreferencesToInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	public static void setSharedPreferencesToLong(String key, long value) {
		getPreferences().edit().putLong(key, value).commit();
	}

	public static long getSharedPreferencesToLong(String key, long defValue) {
		return getPreferences().getLong(key, defValue);
	}

	/**
	 * 保存对象，object 为 null 时清空该节点。
	 * 列表按 SharepreferenceUtil.saveArray 的格式保存，其它对象存成 {"type":"类名","data":{...}}。
	 */
	public static void saveClass(Context context, String fileName, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		if (object == null) {
			sp.edit().remove(key).commit();
			return;
		}
		if (object instanceof List) {
			SharepreferenceUtil.saveArray(context, fileName, key, (List<?>) object);
			return;
		}
		JsonObject json = new JsonObject();
		json.addProperty(KEY_TYPE, object.getClass().getName());
		json.add(KEY_DATA, new Gson().toJsonTree(object));
		sp.edit().putString(key, json.toString()).commit();
	}

	/**
	 * 读取 saveClass（或 saveArray）保存的对象，没有时返回 null
	 */
	public static Object jsonToClass(Context context, String fileName, String key) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return jsonToClass(sp.getString(key, ""));
	}

	/**
	 * 把 saveClass（或 saveArray）存下的字符串还原成对象，失败时返回 null
	 */
	public static Object jsonToClass(String str) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {
			JsonObject json = new JsonParser().parse(str).getAsJsonObject();
			JsonElement data = json.get(KEY_DATA);
			if (data == null || data.isJsonNull()) {
				return null;
			}
			if (data.isJsonArray()) {
				return SharepreferenceUtil.jsonToList(str);
			}
			return new Gson().fromJson(data, Class.forName(json.get(KEY_TYPE).getAsString()));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
