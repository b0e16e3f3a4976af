package cn.jiguang.connect;

import cn.jiguang.api.SdkType;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JPush SDK's component registry: the version of each component present. Here
 * only the core stands (this stand-in, version 1.0.0).
 */
public class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();
    private static final Map<String, String> VALUES = new HashMap<String, String>();

    static {
        VALUES.put(SdkType.JCORE.name(), "1.0.0");
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public static String getString(String key, String defaultValue) {
        String value = VALUES.get(key);
        return value == null ? defaultValue : value;
    }
}
