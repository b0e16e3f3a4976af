/*
 * Android service that runs in the foreground with a notification while it is started, and stops
 * itself when asked. onCreate builds the notification, whose tap opens GunDamMainActivity, and
 * calls startForeground. onStartCommand reads an int extra under KEY_XSERVER_OPERA_TYPE and calls
 * stopSelf when it equals KEY_XSERVER_OPERA_DESTORY, and onDestroy removes the notification.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.utils.CLog;

public class XServerFrontProServer extends Service {
    /**
     * A fixed id is passed to startForeground, so each onCreate posts into the same notification
     * slot.
     */
    private static final int NOTIFICATION_ID = 0x1001;
    /**
     * 操作的key
     *      =》关闭脚本服务
     */
    public static final String KEY_XSERVER_OPERA_TYPE = "KEY_XSERVER_OPERA_TYPE";

    public static final int KEY_XSERVER_OPERA_DESTORY = 0x0001;

    public static void toXService(Context mContext)
    {
    }

    public static void toXServiceForType(Context mContext,final int type)
    {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CLog.i(XServerFrontProServer.class.getSimpleName(), "onCreate");
        createRecordingNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra defaults to 0, which leaves the service running. START_NOT_STICKY means
        // the system does not recreate the service after killing it unless a new start request
        // arrives.
        int type = intent.getIntExtra(KEY_XSERVER_OPERA_TYPE,0);
        switch (type)
        {
            // 代表关闭
            case KEY_XSERVER_OPERA_DESTORY:
                stopSelf();
                break;
            // 不做操作
            case 0:
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createRecordingNotification() {
        android.app.Notification.Builder nb = new android.app.Notification.Builder(XServerFrontProServer.this);
        Intent toMainIntent = new Intent(XServerFrontProServer.this,
                GunDamMainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(
                XServerFrontProServer.this, 0, toMainIntent, 0);
        nb.setContentIntent(contentIntent);
        nb.setSmallIcon(R.drawable.ic_launcher);

        nb.setTicker(getResources().getString(R.string.app_my_name));
        nb.setContentTitle(getResources().getString(R.string.app_my_name));
        nb.setContentText("欢迎使用" + getResources().getString(R.string.app_my_name));
        Notification notification = nb.build();
        startForegroundCompat(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CLog.i(XServerFrontProServer.class.getSimpleName(), "onDestroy");
        // Passing true removes the notification along with the foreground state.
        stopForeground(true);
    }

    private void startForegroundCompat(int id, Notification notification) {
        startForeground(id, notification);
    }
}
