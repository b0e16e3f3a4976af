package com.zalrezo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 读写工具, 每个方法指定文件名和键。
 * <p>
 * 列表用 saveArray 存成 JSON: {"type":"元素类名","data":[元素...]}, 元素类名取第一个非空元素的类;
 * jsonToList 按其中的类名把元素还原成原来的类型。存 null 时写入空串。
 */
public class SharepreferenceUtil {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    private static SharedPreferences getShare(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getSharePreString(Context context, String fileName, String key, String defValue) {
        return getShare(context, fileName).getString(key, defValue);
    }

    public static void putSharePreStr(Context context, String fileName, String key, String value) {
        getShare(context, fileName).edit().putString(key, value).apply();
    }

    public static int getSharePreInt(Context context, String fileName, String key, int defValue) {
        return getShare(context, fileName).getInt(key, defValue);
    }

    public static void putSharePreInt(Context context, String fileName, String key, int value) {
        getShare(context, fileName).edit().putInt(key, value).apply();
    }

    public static boolean getSharePreBoolean(Context context, String fileName, String key, boolean defValue) {
        return getShare(context, fileName).getBoolean(key, defValue);
    }

    public static void putSharePreBoolean(Context context, String fileName, String key, boolean value) {
        getShare(context, fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * 保存列表; list 为 null 时写入空串
     */
    public static void saveArray(Context context, String fileName, String key, List<?> list) {
        putSharePreStr(context, fileName, key, listToJson(list));
    }

    /**
     * 把 saveArray 存下的字符串还原成列表; 空串或格式不对返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> jsonToList(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            JsonElement root = new JsonParser().parse(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject obj = root.getAsJsonObject();
            JsonElement data = obj.get(KEY_DATA);
            List<T> list = new ArrayList<T>();
            if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
                return list;
            }
            Class<?> cls = Class.forName(obj.get(KEY_TYPE).getAsString());
            Gson gson = new Gson();
            for (JsonElement e : data.getAsJsonArray()) {
                list.add((T) gson.fromJson(e, cls));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String listToJson(List<?> list) {
        if (list == null) {
            return "";
        }
        Gson gson = new Gson();
        String type = null;
        JsonArray data = new JsonArray();
        for (Object o : list) {
            if (o != null && type == null) {
                type = o.getClass().getName();
            }
            data.add(gson.toJsonTree(o));
        }
        JsonObject obj = new JsonObject();
        obj.addProperty(KEY_TYPE, type);
        obj.add(KEY_DATA, data);
        return obj.toString();
    }
}
