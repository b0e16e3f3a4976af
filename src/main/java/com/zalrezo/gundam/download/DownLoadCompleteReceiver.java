/*
 * Installs an app once the system DownloadManager finishes the one download whose id was saved
 * under "downloadId" in preferences. For a matching id it first sends the
 * ACTION_APP_DOWNLOAD_COMPLETE broadcast, then queries that download's row. It stores the local
 * URI in the static APP_PATH and starts the package installer with it.
 */
package com.zalrezo.gundam.download;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.zalrezo.gundam.utils.SharepreferenceUtils;

@SuppressLint({"InlinedApi", "NewApi"})
public class DownLoadCompleteReceiver extends BroadcastReceiver {
    // Holds the last local URI read from a matching download; empty until one completes, and
    // shared across all receiver instances.
    public static String APP_PATH = "";
    public final static String ACTION_APP_DOWNLOAD_COMPLETE = "action_app_download_complete";
    private android.app.DownloadManager downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            long downloadId = SharepreferenceUtils.getSharedPreferencesToLong("downloadId", 0);
            long id = intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            // Both values default to 0, so an intent without the extra matches only when no id was
            // saved.
            if(downloadId==id){
                // Sent before the query, so listeners hear about completion even if no local URI
                // is found.
                context.sendBroadcast(new Intent(ACTION_APP_DOWNLOAD_COMPLETE));
                android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
                query.setFilterById(id);
                downloadManager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = downloadManager.query(query);
                String url = null;
                int columnCount = c.getColumnCount();
                if (c != null) {
                    // The query filters by id, so rows here belong to that download; each column
                    // is matched by name, and the last local URI seen wins.
                    while (c.moveToNext()) {
                        for (int j = 0; j < columnCount; j++) {
                            String columnName = c.getColumnName(j);
                            String string = c.getString(j);
                            if (columnName.equals(android.app.DownloadManager.COLUMN_LOCAL_URI)) {
                                url = string;
                                APP_PATH = url;
                                Log.i("getdownloadFilePath", String.valueOf(string));
                            }
                            if (columnName.equals(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) {
                                Log.i("getdownloadFileSize", string);
                            }
                        }
                    }
                    // The installer starts only when a local URI column was present.
                    if (url != null) {
                        installApp(context, url);
                    }
                    if (c != null) {
                        c.close();
                    }
                }
            }
        }
    }

    // ACTION_VIEW with the APK MIME type opens the system installer; FLAG_ACTIVITY_NEW_TASK is
    // needed because a receiver's context is not an activity.
    public static void installApp(final Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse(url), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
