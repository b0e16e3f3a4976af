/*
 * Shows an available app update and the live state of its download. initListener gives the
 * UpdateVersionButton its download description. Download progress reaches the dialog as
 * broadcasts, which myReceiver maps onto changeDownloadStatus; that method reshapes the layout and
 * starts or stops the speed timer. While a download runs, a Timer calls showNetSpeedView every
 * second, measuring kilobytes received since the previous tick and passing the text to mHandler so
 * the TextView changes on the main looper. The receiver is registered in onCreate and removed
 * together with the timer in dismiss, and IsCompulsory from UpdateInfo decides whether the user
 * can back out.
 */
package com.zalrezo.gundam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.download.DownloadManager;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.version.UpdateContentAdapter;
import com.zalrezo.gundam.version.UpdateVersionButton;
import com.zalrezo.gundam.view.UpdateProgress;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateDialogNew extends Dialog {
    private View progressParent;

    private View separatorLine;

    private UpdateInfo info;

    private TextView tvNetSpeed;

    private TextView tvTitle;

    private TextView tvIgnore;

    private TextView tvUpdating;

    private UpdateVersionButton button;

    private UpdateProgress progress;

    private RecyclerView recyclerView;

    private UpdateContentAdapter adapter;


    /**
     * Status codes for changeDownloadStatus, each matching one value of the status extra that
     * myReceiver reads.
     */
    private final int START_DOWNLOAD = 1;

    private final int CANCEL_DOWNLOAD = 2;

    private final int FAILED_DOWNLOAD = 3;

    private final int INSTALL_APP = 4;

    private Context context;

    /**
     * Received kilobytes and wall-clock milliseconds at the previous speed sample; showNetSpeed
     * reads both and then overwrites them on every tick.
     */
    private long lastTotalRxBytes = 0;

    private long lastTimeStamp = 0;

    /**
     * Non-null only while speed sampling runs; changeDownloadStatus checks it so repeated progress
     * broadcasts do not start a second timer.
     */
    private Timer timer;

    private NetSpeedTimerTask task;

    public UpdateDialogNew(Context context, UpdateInfo info, DownloadManager dmanager) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.info = info;
    }

    private long getTotalRxBytes() {
        // Returns 0 when per-UID traffic stats are unsupported; otherwise it returns the
        // device-wide received total divided by 1024, so the unit is kilobytes.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_float_update);
        initView();
        setInfo();
        initListener();
        registerBroadcastReceiver();
        // A value of 1 makes the update compulsory: back and outside touches cannot cancel it, and
        // the ignore button and its separator are hidden. 0 and 2 both allow cancelling, and any
        // other value leaves the Dialog defaults.
        if (info.getIsCompulsory() == 1) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else if (info.getIsCompulsory() == 0) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else if (info.getIsCompulsory() == 2) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }

        tvIgnore.setVisibility(info.getIsCompulsory() == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.update_btn_separator).setVisibility(info.getIsCompulsory() == 1 ? View.GONE : View.VISIBLE);
    }


    private void initView() {
        progressParent = findViewById(R.id.update_progress_parent);
        separatorLine = findViewById(R.id.update_separator);
        tvNetSpeed = (TextView) findViewById(R.id.update_net_speed);
        tvTitle = (TextView) findViewById(R.id.update_version_find);
        tvIgnore = (TextView) findViewById(R.id.update_version_ignore);
        button = (UpdateVersionButton) findViewById(R.id.update_version_now);
        progress = (UpdateProgress) findViewById(R.id.update_progress);
        tvUpdating = (TextView) findViewById(R.id.update_updating_text);
        recyclerView = (RecyclerView) findViewById(R.id.update_content_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        adapter = new UpdateContentAdapter(info.getUpdateContent());
        recyclerView.setAdapter(adapter);
        // The update notes list is hidden when UpdateInfo supplies no content entries.
        if (adapter.getItemCount() <= 0) {
            recyclerView.setVisibility(View.GONE);
        }
    }


    private void showNetSpeedView() {
        // This runs on the Timer's thread, so the text goes through mHandler rather than touching
        // tvNetSpeed directly.
        Message message = new Message();
        message.obj = showNetSpeed() + "KB/s";
        mHandler.sendMessage(message);
    }


    private long showNetSpeed() {
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        // Kilobytes divided by milliseconds, times 1000, gives KB/s. For example, 300 KB more than
        // the last sample after 1500 ms gives 300 * 1000 / 1500 = 200, and integer division
        // truncates any remainder.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));
        //毫秒转换
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        return speed;
    }


    private void setInfo() {
        // The title text is fixed; info only needs to be non-null for it to be set.
        if (info != null) {
            tvTitle.setText(BaseApplication.getInstance().getString(R.string.find_new_version));
        }
    }


    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            // The status string is read from the "cancel" extra, and intents without it or with an
            // unrecognised value are ignored. Only "loading" also carries a progress value, which
            // defaults to 0 when absent.
            String statusStr = intent.getStringExtra("cancel");
            if (!TextUtils.isEmpty(statusStr)) {
                if (statusStr.equalsIgnoreCase("cancel")) {
                    CLog.e(context.getPackageName(), "cancel_download广播");
                    changeDownloadStatus(CANCEL_DOWNLOAD);
                } else if (statusStr.equalsIgnoreCase("loading")) {//开始下载
                    changeDownloadStatus(START_DOWNLOAD);
                    CLog.e(context.getPackageName(), "start_download广播");
                    int num = intent.getIntExtra("numProgress", 0);
                    progress.setProgress(num);
                } else if (statusStr.equalsIgnoreCase("install")) {
                    CLog.e(context.getPackageName(), "install_download广播");

                    changeDownloadStatus(INSTALL_APP);
                } else if (statusStr.equalsIgnoreCase("failed")) {
                    CLog.e(context.getPackageName(), "failed_download广播");
                    changeDownloadStatus(FAILED_DOWNLOAD);
                }
            }
        }
    };


    private void cancelTimer(boolean isCancel) {
        // A cancelled Timer or TimerTask cannot be scheduled again, so a restart always creates
        // fresh ones. With isCancel false, the first sample runs one second after the call and
        // then every second. With true, the method only stops sampling and does nothing when no
        // timer exists.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            task.cancel();
            timer = null;
        }
        if (!isCancel) {
            task = new NetSpeedTimerTask();
            timer = new Timer();
            timer.schedule(task, 1000, 1000);
        }
    }


    private void changeDownloadStatus(final int statusFlag) {
        switch (statusFlag) {
            // Every "loading" broadcast comes through here, so the speed timer is started only when
            // it is not already running.
            case START_DOWNLOAD:
                progress.setProgressDrawable(BaseApplication.getInstance().getResources().getDrawable(R.drawable.progressbar_update_new));
                progressParent.setVisibility(View.VISIBLE);
                button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                tvNetSpeed.setVisibility(View.VISIBLE);
                tvNetSpeed.setTextColor(Color.parseColor("#747474"));
                separatorLine.setVisibility(View.GONE);
                findViewById(R.id.update_btn_separator).setVisibility(View.GONE);
                tvIgnore.setVisibility(View.GONE);
                CLog.e(context.getPackageName(), "start_download");
                if (timer == null) {
                    cancelTimer(false);
                }
                break;
            // Returns to the pre-download layout and restores the ignore button under the same
            // compulsory rule as onCreate.
            case CANCEL_DOWNLOAD:
                progressParent.setVisibility(View.GONE);
                button.setGravity(Gravity.CENTER);
                separatorLine.setVisibility(View.VISIBLE);
                tvIgnore.setVisibility(info.getIsCompulsory() == 1 ? View.GONE : View.VISIBLE);
                findViewById(R.id.update_btn_separator).setVisibility(info.getIsCompulsory() == 1 ? View.GONE : View.VISIBLE);
                CLog.e(context.getPackageName(), "cancel_download");
                cancelTimer(true);
                break;
            // A failure keeps the progress area visible but switches to the failure drawable and
            // replaces the speed text with the connection error; sampling stops, so that message
            // is not overwritten.
            case FAILED_DOWNLOAD:
                progress.setProgressDrawable(BaseApplication.getInstance().getResources().getDrawable(R.drawable.progressbar_update_failed));
                tvNetSpeed.setText(BaseApplication.getInstance().getString(R.string.network_connect_failure));
                tvNetSpeed.setTextColor(Color.parseColor("#FECDCF"));
                tvIgnore.setVisibility(View.GONE);
                findViewById(R.id.update_btn_separator).setVisibility(View.GONE);
                CLog.e(context.getPackageName(), "failed_download");
                cancelTimer(true);
                break;
            // Once the app is ready to install, the progress area goes away and the ignore button
            // stays hidden whatever IsCompulsory says.
            case INSTALL_APP:
                CLog.e(BaseApplication.getInstance().getPackageName(), "install_app");
                progressParent.setVisibility(View.GONE);
                button.setGravity(Gravity.CENTER);
                separatorLine.setVisibility(View.VISIBLE);
                tvIgnore.setVisibility(View.GONE);
                findViewById(R.id.update_btn_separator).setVisibility(View.GONE);
                CLog.e(context.getPackageName(), "install_download");
                cancelTimer(true);
                break;
        }
    }


    private void initListener() {
        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        button.setOnClickListener(null);
        // The button gets a default APK description built from the URL, with the app name used for
        // three fields; the last argument prefixes "90" to the version code, so version 12 gives
        // "9012".
        button.setDownloadInfo(DownloadModel.createDefaultApkDownloadInfo(info.getUrl(),
                info.getAppName(), info.getAppName(), info.getAppName(),
                "90" + info.getVersionCode()));
    }


    public void registerBroadcastReceiver() {
        try {
            IntentFilter myIntentFilter = new IntentFilter();
            // Listens for the progress action named in MyValues and for connectivity changes; if
            // registration throws, the error is printed and the dialog still shows.
            myIntentFilter.addAction(MyValues.getInstance().UPLOAD_PROGRESS);
            myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            //注册广播
            context.registerReceiver(myReceiver, myIntentFilter);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    public void unregisterReceiver() {
        context.unregisterReceiver(myReceiver);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Sampling stops before unregistering. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, and catching it keeps a repeated dismiss, or one after
        // a failed registration, from crashing.
        cancelTimer(true);
        try {
            //注销广播
            context.unregisterReceiver(myReceiver);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * Bound to the application's main looper so setText runs on the UI thread whichever thread
     * sends the message.
     */
    private Handler mHandler = new Handler(BaseApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            tvNetSpeed.setText((CharSequence) msg.obj);
        }
    };


    class NetSpeedTimerTask extends TimerTask {
        @Override
        public void run() {
            showNetSpeedView();
        }
    }

}
