package cn.jiguang.connect;

import android.content.Context;

import cn.jiguang.log.Logger;
import cn.jiguang.prefs.PrefsStore;

import java.io.Closeable;
import java.io.IOException;

import org.json.JSONArray;

/**
 * Stand-in for the JPush SDK's storage helpers: closing streams, and the tag changes waiting to
 * be reported, kept in the preference store under "tags_report" until the core sends them.
 */
public final class StorageUtils2 {

    private StorageUtils2() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    public static void reportTags(Context context, JSONArray changes) {
        PrefsStore.put(context, "tags_report", changes.toString());
        Logger.debug("StorageUtils2", "tag changes to report: " + changes);
    }
}
