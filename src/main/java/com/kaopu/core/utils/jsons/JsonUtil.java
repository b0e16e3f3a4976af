package com.kaopu.core.utils.jsons;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson 的 JSON 与对象互转；解析失败时返回 null
 */
public class JsonUtil {

    private static final String TAG = JsonUtil.class.getSimpleName();

    private static final Gson GSON = new Gson();

    public static <T> T parsData(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            Log.w(TAG, "parsData " + cls.getName() + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> T parsData(String json, TypeToken<T> typeToken) {
        try {
            return GSON.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            Log.w(TAG, "parsData " + typeToken.getType() + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> T stringToObject(String json, Class<T> cls) {
        return parsData(json, cls);
    }

    /**
     * 按 Type 解析；context 为调用的界面，解析失败时记下是哪个界面
     */
    public static <T> T jsonToObject(String json, Type type, Context context) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Log.w(TAG, "jsonToObject " + type + " in " + context.getClass().getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static String objectToString(Object object) {
        return GSON.toJson(object);
    }
}
