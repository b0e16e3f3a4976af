/*
 * Keeps a private file cache of tag names in step with the tags held by TagStore and reports the
 * differences. run loads the cache; when it is missing, empty or unreadable, the cache is rebuilt
 * from TagStore with nothing uploaded. Otherwise, if PrefsStore reports a sync is due, the cached
 * names are compared with TagStore, the changes go to StorageUtils2.reportTags and the cache is
 * rewritten. The cache is one string of names joined by STRINGS[0] and split on that same
 * separator when read back. The static RUN_LOCK serialises the whole run body across all
 * instances, while FILE_LOCK guards only cache writes.
 */
package cn.jiguang.tags.sync;

import android.content.Context;

import cn.jiguang.connect.StorageUtils2;
import cn.jiguang.log.Logger;
import cn.jiguang.prefs.PrefsStore;
import cn.jiguang.util.ErrorCodes;
import cn.jiguang.util.StringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TagSyncThread extends Thread {
    /**
     * Decoded once at class load and used by index: STRINGS[1] is the tag in every log call,
     * STRINGS[4] the cache file name, STRINGS[3] the charset name, STRINGS[0] the name separator
     * and STRINGS[13] the preference key for the sync timestamp.
     */
    private static final String[] STRINGS;
    private Context context;
    private static final Object RUN_LOCK;
    private static final Object FILE_LOCK;
    /**
     * Tag name left out of both sides of the comparison; when non-empty it also forces the cache
     * to be rewritten after a sync.
     */
    private String alias;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
        RUN_LOCK = new Object();
        FILE_LOCK = new Object();
    }

    // 字符串以循环异或方式编码保存
    private static String decode(String s) {
        // XOR with the same key undoes itself, so this routine both encodes and decodes; the key
        // repeats every five characters by index, and interning lets equal decoded strings share
        // one instance.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public TagSyncThread(Context context, String name) {
        this.context = context;
        this.alias = name;
    }

    @Override
    public final void run() {
        try {
            // The lock is static, so several TagSyncThread objects started together run this body
            // one after another, never overlapping.
            synchronized (RUN_LOCK) {
                if (context == null) {
                    Logger.warn(STRINGS[1], STRINGS[6]);
                } else {
                    String s1 = loadCache(context);
                    Logger.debug(STRINGS[1], new StringBuilder(STRINGS[14]).append(s1).toString());

                    // A null cache means a first run or a lost file, so the cache is seeded from
                    // the stored tags and no upload is made.
                    if (s1 == null) {
                        logTagList(TagStore.loadTags(context, true));
                    } else if (PrefsStore.isSyncDue(context)) {
                        // The timestamp is written before the comparison and upload, so it is
                        // recorded even if they throw.
                        PrefsStore.put(context, STRINGS[13], Long.valueOf(System.currentTimeMillis()));
                        HashSet<String> localTags = splitToSet(s1);
                        uploadChanges(localTags);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure ends the thread after logging; nothing is rethrown to the caller.
            ex.printStackTrace();
            Logger.debug(STRINGS[1], new StringBuilder(STRINGS[15]).append(ex.getMessage()).toString());
        }
    }


    private static HashSet<String> splitToSet(String s) {
        HashSet<String> hashSet;
        if (s == null) {
            Logger.verbose(STRINGS[1], STRINGS[2]);
            hashSet = null;
        } else {
            // Names are split on the same separator logTagList joins with; a repeated name
            // collapses into one set entry.
            String[] strings = s.replace("", "").split(STRINGS[0]);
            HashSet<String> tagNames = new HashSet<String>();
            int count = strings.length;

            for (int i = 0; i < count; ++i) {
                String tag = strings[i];
                tagNames.add(tag);
            }

            hashSet = tagNames;
        }
        return hashSet;
    }


    private void uploadChanges(HashSet<String> localTags) {
        if (context == null) {
            Logger.warn(STRINGS[1], STRINGS[6]);
        } else if (localTags != null && !localTags.isEmpty()) {
            Logger.debug(STRINGS[1], new StringBuilder(STRINGS[17]).append(localTags.size()).toString());

            JSONArray jsonArray = new JSONArray();
            ArrayList<TagInfo> storeTags = TagStore.loadTags(context, true);
            ArrayList<TagInfo> rewriteTags = new ArrayList<TagInfo>();
            // rewriteTags starts as a full copy of the stored list, and entries are removed from
            // it as they are matched.
            rewriteTags.addAll(storeTags);


            for (int i = 0; i < storeTags.size(); i++) {
                TagInfo tag = storeTags.get(i);
                // A name present in both the cache and the store is dropped from both collections.
                // Example: cache {a, b}, store [b, c] and no alias leaves localTags {a} and
                // rewriteTags [c].
                if (localTags.remove(tag.name)) {
                    rewriteTags.remove(tag);
                }

                // The alias entry is never reported as a stored tag, whether or not the cache
                // holds it.
                if ((!StringUtils.isEmpty(alias)) && (tag.name.equals(alias))) {
                    rewriteTags.remove(tag);
                }
            }

            if (!StringUtils.isEmpty(alias)) {
                localTags.remove(alias);
            }

            Logger.debug(STRINGS[1], new StringBuilder(STRINGS[19]).append(localTags.toString()).append(STRINGS[16]).append(rewriteTags.toString()).toString());

            // 缓存中有、但已不在存储中的标签
            for (String tn : localTags) {
                // Names still in localTags were cached but are no longer stored, so only the name
                // is passed; stored-only tags below also pass their value.
                JSONObject localModify = ErrorCodes.toJson(tn);
                if (localModify != null) {
                    jsonArray.put(localModify);
                }
            }
            // 存储中有、但缓存中没有的标签
            for (int i = 0; i < rewriteTags.size(); ++i) {
                TagInfo newTagInfo = rewriteTags.get(i);
                JSONObject newTag = ErrorCodes.toJson(newTagInfo.name, newTagInfo.value);
                if (newTag != null) {
                    jsonArray.put(newTag);
                }
            }

            // Nothing is sent when the two sides match, which avoids an empty report.
            if (jsonArray.length() > 0) {
                StorageUtils2.reportTags(context, jsonArray);
            }

            // The cache is rewritten from the complete stored list, not from the differences, so
            // the next run compares against the current state; in the example above it becomes b
            // and c joined.
            if ((jsonArray.length() > 0) || (!StringUtils.isEmpty(alias))) {
                logTagList(storeTags);
            }
        } else {
            Logger.warn(STRINGS[1], STRINGS[18]);
        }
    }


    private void logTagList(ArrayList<TagInfo> tagInfos) {
        if (tagInfos != null && !tagInfos.isEmpty()) {
            StringBuilder tagNames = new StringBuilder();

            // The separator goes only between names, so a single tag is written with no separator.
            for (int i = 0; i < tagInfos.size(); i++) {
                tagNames.append(tagInfos.get(i).name);
                if (i != tagInfos.size() - 1) {
                    tagNames.append(STRINGS[0]);
                }
            }

            Logger.debug(STRINGS[1], new StringBuilder(STRINGS[26]).append(tagNames.toString()).toString());

            if (saveCache(context, tagNames.toString())) {
                Logger.debug(STRINGS[1], STRINGS[25]);
            }
        } else {
            Logger.verbose(STRINGS[1], STRINGS[24]);
        }

    }


    /**
     * Returns null for a missing file, empty content, an unknown charset or a read error, and run
     * treats all of these as no cache.
     */
    private static String loadCache(Context context) {
        String result = null;
        if (context == null) {
            Logger.warn(STRINGS[1], STRINGS[6]);

        } else {
            FileInputStream fis = null;
            try {
                fis = context.openFileInput(STRINGS[4]);
                // The buffer is sized from available() and filled by one read call.
                int length = fis.available();
                byte[] buffer = new byte[length];
                fis.read(buffer);

                try {
                    result = new String(buffer, STRINGS[3]);
                    if (StringUtils.isEmpty(result)) {
                        Logger.debug(STRINGS[1], STRINGS[20]);
                        result = null;
                    }
                } catch (UnsupportedEncodingException e) {
                    Logger.debug(STRINGS[1], new StringBuilder(STRINGS[22]).append(e.getMessage()).toString());
                    result = null;
                }
            } catch (FileNotFoundException fileNotFoundException) {
                Logger.debug(STRINGS[1], new StringBuilder(STRINGS[21]).append(fileNotFoundException.getMessage()).toString());
                result = null;
            } catch (IOException e) {
                Logger.debug(STRINGS[1], new StringBuilder(STRINGS[23]).append(e.getMessage()).toString());
                result = null;
            } finally {
                StorageUtils2.closeQuietly(fis);
            }


        }

        return result;
    }


    /**
     * Returns true only when the bytes were written; every failure is logged and gives false.
     */
    private static boolean saveCache(Context context, String value) {
        boolean result = false;

        if (context == null) {
            Logger.warn(STRINGS[1], STRINGS[6]);
            return result;
        }

        synchronized (FILE_LOCK) {
            if (value == null) {
                Logger.debug(STRINGS[1], STRINGS[11]);
            } else {
                FileOutputStream fos = null;
                try {
                    Logger.verbose(STRINGS[1], new StringBuilder(STRINGS[9]).append(value).toString());
                } catch (Exception e) {
                    Logger.debug(STRINGS[1], STRINGS[5], e);
                }
                try {
                    // Mode 0 is Context.MODE_PRIVATE, so each save replaces the whole previous
                    // cache instead of appending to it.
                    fos = context.openFileOutput(STRINGS[4], 0);
                    fos.write(value.getBytes(STRINGS[3]));
                    result = true;
                } catch (FileNotFoundException fileNotFoundException) {
                    Logger.debug(STRINGS[1], new StringBuilder(STRINGS[12]).append(fileNotFoundException.getMessage()).toString());
                } catch (UnsupportedEncodingException e) {
                    Logger.debug(STRINGS[1], new StringBuilder(STRINGS[10]).append(e.getMessage()).toString());
                } catch (IOException e) {
                    Logger.debug(STRINGS[1], new StringBuilder(STRINGS[8]).append(e.getMessage()).toString());
                } catch (NullPointerException e) {
                    Logger.debug(STRINGS[1], new StringBuilder(STRINGS[7]).append(e.getMessage()).toString());
                } finally {
                    // The stream is closed on every path, including after a failed write.
                    StorageUtils2.closeQuietly(fos);

                }
            }
        }


        return result;
    }
}
