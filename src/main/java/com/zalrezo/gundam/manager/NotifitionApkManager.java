/*
 * Shows one app's download progress in a custom status-bar notification and turns taps on it into
 * download actions. initNotification builds the RemoteViews layout and registers a broadcast
 * receiver for an action unique to this instance. The layout's box fires that action, and the
 * receiver collapses the shade and hands the item to clickApp, which picks pause, resume, install
 * or open from DownloadGameApkManager's current status. showNotification and
 * showNotificationLoding rewrite the progress bar, percent text and icon, then post the
 * Notification to downHandler, which calls NotificationManager.notify with the id carried in the
 * message.
 */
package com.zalrezo.gundam.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.model.AppStoreResultInfo;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.tools.downloads.receiver.DownloadNotificationReceiver;
import com.zalrezo.gundam.utils.CLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Method;
import java.util.UUID;

public class NotifitionApkManager {
    private NotificationManager mNotificationManager;
    private Notification mNotificationItem;
    private Context mContext;
    private ImageView appLogo;
    private AppStoreResultInfo mItemInfo;
    public interface AppStatusReturn {
        void clickDownBtn();

    }

    /**
     * Base action name. initNotification appends the app ID and a random suffix, so each
     * manager gets its own action that only its own receiver matches.
     */
    private String STATUS_BAR_COVER_CLICK_ACTION = "button_listener";

    private AppStatusReturn appStatusReturn;
    private BroadcastReceiver onClickReceiver;

    public NotifitionApkManager(Context context, AppStoreResultInfo itemInfo) {
        // Uses the application object instead of the given context, so the receiver and the system
        // services are bound to the application context.
        mContext = BaseApplication.getInstance();
        mItemInfo = itemInfo;
        // mItemInfo must already be assigned here, because initNotification reads its app ID and
        // name, and the receiver later reads its paths.
        mNotificationItem = initNotification();
        // This ImageView is not added to any layout; the loader fills it so showNotificationLoding
        // can use its drawable as the fallback icon.
        appLogo = new ImageView(mContext);
        ImageLoader.getInstance().displayImage(itemInfo.getAppIco(), appLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default));
    }

    /**
     * 初始化通知栏
     */
    public Notification initNotification() {
        String appendStr = mItemInfo.getAppID() + UUID.randomUUID().toString();
        // The ID and suffix are appended on every call, so a second call on the same object
        // would append them twice.
        STATUS_BAR_COVER_CLICK_ACTION += appendStr;

        // Each manager registers its own receiver, and with the unique action a tap only reaches
        // the receiver of the manager whose notification was tapped.
        onClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(STATUS_BAR_COVER_CLICK_ACTION)) {
                    CLog.d("SHADOW_ZENG", "通知栏");

                    // Collapses the notification shade before acting on the tap.
                    collapseStatusBar(mContext);

                    // Copies the download path, name and package name into the shape clickApp and
                    // DownloadGameApkManager work with.
                    TopicListInfoResultInfo mInfo = new TopicListInfoResultInfo();
                    mInfo.setDownPath(mItemInfo.getDownLoadPath());
                    mInfo.setName(mItemInfo.getAppName());
                    mInfo.setPackName(mItemInfo.getPackageName());
                    clickApp(mInfo);
                }
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(STATUS_BAR_COVER_CLICK_ACTION);
        mContext.registerReceiver(onClickReceiver, filter);
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Legacy constructor taking the small icon, the ticker text announcing the download start,
        // and the current time as the timestamp.
        mNotificationItem = new Notification(R.drawable.ic_launcher, BaseApplication.getInstance().getString(R.string.check_version_download_start),
                System.currentTimeMillis());
        mNotificationItem.contentView = new RemoteViews(mContext.getPackageName(), R.layout.app_store_notification_view);
        // Max is 100, so every later progress value is a percentage; false makes the bar
        // determinate.
        mNotificationItem.contentView.setProgressBar(R.id.pb_app_store_down, 100, 0, false);
        mNotificationItem.contentView.setTextViewText(R.id.tv_app_store_name, mItemInfo.getAppName());
        mNotificationItem.contentView.setTextViewText(R.id.tv_app_store_name2, "0%");
        Intent buttonIntent = new Intent(STATUS_BAR_COVER_CLICK_ACTION);
        // Request code and flags are 0; PendingIntents are told apart by their Intent action, so
        // the unique action keeps instances from sharing one.
        PendingIntent pendButtonIntent = PendingIntent.getBroadcast(mContext, 0, buttonIntent, 0);
        mNotificationItem.contentView.setOnClickPendingIntent(R.id.rlay_app_store_box, pendButtonIntent);

        Intent notificationIntent = new Intent();

        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
        mNotificationItem.contentIntent = contentIntent;
        return mNotificationItem;
    }

    /**
     * Updates a caller-supplied Notification and posts it under notificationId. downed is a
     * percent; when it is 0 and downStatus is given, the text shows downStatus, e.g. downed 0 with
     * a status string shows that string, while downed 45 shows 45%.
     */
    public void showNotification(Notification notiView, long notificationId, int downed, Bitmap bitmap, String downStatus) {
        if (bitmap == null) {
            // Falls back to the launcher icon when no bitmap is passed.
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
        }
        notiView.contentView.setProgressBar(R.id.pb_app_store_down, 100, downed, false);
        if (downed == 0 && downStatus != null) {
            notiView.contentView.setTextViewText(R.id.tv_app_store_name2, downStatus);
        } else {
            notiView.contentView.setTextViewText(R.id.tv_app_store_name2, downed + "%");
        }

        mNotificationItem.contentView.setImageViewBitmap(R.id.iv_app_store_icon, bitmap);

        Message msg = Message.obtain();
        // The cast keeps only the low 32 bits of the long id.
        msg.arg1 = (int) notificationId;
        msg.obj = notiView;

        // notify then runs on the thread whose Looper downHandler was bound to when this object
        // was built, so callers may report progress from other threads.
        downHandler.sendMessage(msg);
    }


    /**
     * Same steps as showNotification, but for this manager's own notification, keyed by the app
     * ID, with the loaded app icon as the fallback.
     */
    public void showNotificationLoding(int downed, Bitmap bitmap, String downStatus) {

        Log.i(DownloadNotificationReceiver.class.getSimpleName(), "showNotificationLoding");

        if (bitmap == null) {
            // Takes the bitmap from whatever drawable appLogo holds at this moment; it must be a
            // BitmapDrawable for the cast to succeed.
            bitmap = ((BitmapDrawable) appLogo.getDrawable()).getBitmap();
        }
        mNotificationItem.contentView.setProgressBar(R.id.pb_app_store_down, 100, downed, false);
        if (downed == 0 && downStatus != null) {
            mNotificationItem.contentView.setTextViewText(R.id.tv_app_store_name2, downStatus);
        } else {
            mNotificationItem.contentView.setTextViewText(R.id.tv_app_store_name2, downed + "%");
        }

        mNotificationItem.contentView.setImageViewBitmap(R.id.iv_app_store_icon, bitmap);

        Message msg = Message.obtain();
        // The app ID is the notification id, so repeated calls for one app replace the same
        // notification instead of adding new ones.
        msg.arg1 = (int) mItemInfo.getAppID();
        msg.obj = mNotificationItem;

        downHandler.sendMessage(msg);
    }

    /**
     * Reads the Notification from obj and its id from arg1, as both show methods fill them in.
     */
    private Handler downHandler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            Notification notiView = (Notification) msg.obj;

            int notification_id = msg.arg1;

            mNotificationManager.notify(notification_id, notiView);

        }

    };


    /**
     * 通过反射，调用方法，隐藏状态栏
     *
     * @param context
     */
    public void collapseStatusBar(Context context) {
        // The status bar service is reached by name and reflection: collapse on API 16 and below,
        // collapsePanels from 17. Any failure is printed and the shade stays open.
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    private Handler mHandler;

    /**
     * Maps the current status to one action: DOWNLOAD pauses, PAUSE and FAILED resume, INSTALL
     * completes, OPEN launches the app, and NON or null does nothing.
     */
    private void clickApp(TopicListInfoResultInfo mInfo) {
        DownloadStatueEnum downloadStatueEnum = DownloadGameApkManager.getInstance().downloadStatue(mInfo.getDownPath(), mInfo.getPackName());
        if (downloadStatueEnum == DownloadStatueEnum.NON || downloadStatueEnum == null) {
            // 未下载：不处理
        }
        // 点击事件
        else if (downloadStatueEnum == DownloadStatueEnum.DOWNLOAD) {
            DownloadGameApkManager.getInstance().downloadPause(mInfo.getDownPath(), mInfo.getName());
        } else if (downloadStatueEnum == DownloadStatueEnum.PAUSE) {
            DownloadGameApkManager.getInstance().downloadResume(mInfo);
        } else if (downloadStatueEnum == DownloadStatueEnum.FAILED) {
            DownloadGameApkManager.getInstance().downloadResume(mInfo);
        } else if (downloadStatueEnum == DownloadStatueEnum.INSTALL) {
            // Passes path, package and name to downloadComplete for a finished download.
            DownloadGameApkManager.getInstance().downloadComplete(mInfo.getDownPath(), mInfo.getPackName(), mInfo.getName());
        } else if (downloadStatueEnum == DownloadStatueEnum.OPEN) {
            DownloadGameApkManager.getInstance().openApk(mInfo.getPackName(), mInfo.getName());
        }

    }

    public void setAppStatusReturn(AppStatusReturn appStatusReturn) {
        this.appStatusReturn = appStatusReturn;
    }

}
