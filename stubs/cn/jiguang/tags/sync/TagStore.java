package cn.jiguang.tags.sync;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * Stand-in for the JPush SDK's tag store: the app's tags, kept in the SharedPreferences file
 * "cn.jiguang.tags" as name to value.
 */
public final class TagStore {

    private TagStore() {
    }

    /** the tags kept; sorted by name when asked */
    public static ArrayList<TagInfo> loadTags(Context context, boolean sorted) {
        ArrayList<TagInfo> tags = new ArrayList<TagInfo>();
        SharedPreferences prefs = context.getSharedPreferences("cn.jiguang.tags", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            tags.add(new TagInfo(e.getKey(), String.valueOf(e.getValue())));
        }
        if (sorted) {
            Collections.sort(tags, new Comparator<TagInfo>() {
                @Override
                public int compare(TagInfo a, TagInfo b) {
                    return a.name.compareTo(b.name);
                }
            });
        }
        return tags;
    }
}
