package com.zalrezo.gundam.tools.downloads.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.util.PackageUtil;

/**
 * 游戏下载完成的通知：收到下载完成的广播时发一条通知，点通知安装下载好的APK
 */
public class DownloadNotificationReceiver extends BroadcastReceiver {

    /**
     * 下载完成，extra KEY_DOWNLOAD_INFO 为 ApkDownloadInfo
     */
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.zalrezo.gundam.action_download_notification";

    /**
     * 点击通知安装，extra KEY_APK_PATH 为安装包路径
     */
    public static final String ACTION_INSTALL = "com.zalrezo.gundam.action_download_notification_install";

    public static final String KEY_DOWNLOAD_INFO = "download_info";

    public static final String KEY_APK_PATH = "apk_path";

    private static final String CHANNEL_ID = "download_complete";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            ApkDownloadInfo info = intent.getParcelableExtra(KEY_DOWNLOAD_INFO);
            if (info != null) {
                showNotification(context, info);
            }
        } else if (ACTION_INSTALL.equals(intent.getAction())) {
            PackageUtil.installApplicationNormal(context, intent.getStringExtra(KEY_APK_PATH));
        }
    }

    private void showNotification(Context context, ApkDownloadInfo info) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String path = info.getSaveDir() + info.getSaveName();
        Intent install = new Intent(context, DownloadNotificationReceiver.class);
        install.setAction(ACTION_INSTALL);
        install.putExtra(KEY_APK_PATH, path);
        int id = path.hashCode();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, install,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(info.appName)
                .setContentText("下载完成，点击安装")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
