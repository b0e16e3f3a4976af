package cn.jiguang.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JPush SDK's code table (cn.jiguang.util.ErrorCodes): the text of the server's
 * register and login codes, and the JSON entries of a tag change report.
 */
public final class ErrorCodes {

    private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        MESSAGES.put(1005, "package name and app key do not match");
        MESSAGES.put(1008, "app key is not valid");
        MESSAGES.put(1009, "no Android application under this app key");
    }

    private ErrorCodes() {
    }

    /** the text of a code, or null for a code without one */
    public static String getMessage(int code) {
        return MESSAGES.get(code);
    }

    /** a tag that is to be removed: {"op":"del","name":...} */
    public static JSONObject toJson(String name) {
        try {
            JSONObject json = new JSONObject();
            json.put("op", "del");
            json.put("name", name);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /** a tag that is to be set: {"op":"set","name":...,"value":...} */
    public static JSONObject toJson(String name, String value) {
        try {
            JSONObject json = new JSONObject();
            json.put("op", "set");
            json.put("name", name);
            json.put("value", value);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
