package cn.jiguang.core.address;

import cn.jiguang.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JPush SDK's address list store: the gateway addresses kept in the preference
 * store under a key, as "host:port" entries split by commas.
 */
public final class AddressStore {

    private AddressStore() {
    }

    /** the addresses under the key; empty when none are kept */
    public static List<AddressEntry> loadAddresses(String key) {
        List<AddressEntry> list = new ArrayList<AddressEntry>();
        String value = PrefsStore.getString(null, key);
        if (value == null) {
            return list;
        }
        for (String entry : value.split(",")) {
            int colon = entry.lastIndexOf(':');
            if (colon > 0) {
                try {
                    list.add(new AddressEntry(entry.substring(0, colon).trim(),
                            Integer.parseInt(entry.substring(colon + 1).trim())));
                } catch (NumberFormatException e) {
                    // not host:port
                }
            }
        }
        return list;
    }
}
