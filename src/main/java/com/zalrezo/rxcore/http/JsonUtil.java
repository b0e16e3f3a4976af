package com.zalrezo.rxcore.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON 与对象互转(Gson)
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * JSON 转成指定类的对象; 格式不对返回 null
     */
    public static <T> T parsData(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON 转成 TypeToken 描述的类型(可带泛型); 格式不对返回 null
     */
    public static Object parsData(String json, TypeToken typeToken) {
        try {
            return GSON.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 对象转成 JSON
     */
    public static String class2Data(Object object) {
        return GSON.toJson(object);
    }
}
