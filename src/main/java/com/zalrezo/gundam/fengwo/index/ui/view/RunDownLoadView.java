/*
 * Shows one APK download's progress as the text of a button-like view and reports completion or
 * failure through a CollRunCallback. setInfo styles the view and stores the callback, and
 * setDownloadInfo hands the same ApkDownloadInfo to a display helper and a click helper before
 * asking the info to display itself. The info then calls back into the matching onDownload…Display
 * method of the inner display helper, which sets the text or fires the callback. While the view is
 * attached, a broadcast receiver listens for download updates and passes the ones for this
 * download back through setDownloadInfo.
 */
package com.zalrezo.gundam.fengwo.index.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.tool.helper.TopicCollApkDownClickHelper;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.StringUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class RunDownLoadView extends AppCompatTextView implements View.OnClickListener, IDownloadView<ApkDownloadInfo> {

    public RunDownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set only by setInfo, so views configured solely through setDownloadInfo leave it null.
     */
    private CollRunCallback iCallBack;
    /**
     * Shared by the view and its inner display helper, whose setDownloadInfo writes this same
     * field.
     */
    protected ApkDownloadInfo mInfo;
    /**
     * Both helpers are built once per view and reused for every later info, so only their stored
     * info changes.
     */
    protected ADownloadDisplayHelper mDisplayHelper = new DownloadButtonDisplayHelper(this);
    protected BaseDownloadClickHelper mClickHelper = new TopicCollApkDownClickHelper(this);

    @Override
    protected void onAttachedToWindow() {
        // Registering on attach and unregistering on detach ties the receiver's lifetime to the
        // window, so a detached view stops getting updates.
        this.mDisplayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.mDisplayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // The listener is installed only in setDownloadInfo, so a click can only arrive once mInfo
        // has been set.
        this.mInfo.onClick(this.mClickHelper);
    }

    @Override
    public ApkDownloadInfo getDownloadInfo() {
        return this.mInfo;
    }

    @Override
    public void setDownloadInfo(ApkDownloadInfo info) {
        CLog.i(RunDownLoadView.class.getSimpleName(), "setDownloadInfo");
        setOnClickListener(this);
        // The helpers must hold the new info before display runs, because display calls into the
        // display helper, which reads mInfo.
        mInfo = info;
        mDisplayHelper.setDownloadInfo(info);
        mClickHelper.setDownloadInfo(info);
        mInfo.display(mDisplayHelper);
        // Fires on every call, including each accepted broadcast update, not just once per view.
        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "专题-运行-浏览器下载次数", "专题-运行-浏览器下载次数", "1112");
    }

    public void setInfo(ApkDownloadInfo info, CollRunCallback iCallBack) {
        setTextColor(Color.parseColor("#007eff"));
        setBackgroundResource(R.drawable.fw_crack_game_btn_open);
        setEnabled(true);
        // Stored before setDownloadInfo because display may reach a callback-firing method in the
        // same call.
        this.iCallBack = iCallBack;
        setDownloadInfo(info);
    }

    @Override
    public boolean checkDownloadState(ApkDownloadInfo info) {
        boolean flag = false;
        CLog.i(RunDownLoadView.class.getSimpleName(), "checkDownloadState");
        // If mInfo is null this yields false; a null info argument throws inside the try and also
        // ends as false.
        try {
            // Only updates that belong to the currently shown download are accepted
            flag = mInfo != null
                    && mInfo.getIdentification() != null && mInfo.getIdentification().equals(info.getIdentification());
        } catch (Exception e) {
        }
        return flag;
    }

    public void cancel() {
    }

    public void pause() {
    }

    public BaseDownloadStateFactory.State getState() {
        // Reads through mInfo, so it must not be called before an info has been set.
        return mInfo.getState().getState();
    }


    /**
     * Maps each download state to the view's text and enabled flag, and to the callback for
     * finished or failed downloads.
     */
    private class DownloadButtonDisplayHelper extends ADownloadDisplayHelper<ApkDownloadInfo> {


        public DownloadButtonDisplayHelper(IDownloadView<ApkDownloadInfo> iView) {
            super(iView);
        }

        @Override
        public void setDownloadInfo(ApkDownloadInfo apkDownloadInfo) {
            mInfo = apkDownloadInfo;
        }

        @Override
        public ApkDownloadInfo getDownloadInfo() {
            return mInfo;
        }

        @Override
        public void onDownloadNewDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadNewDisplay");
            setEnabled(true);
            // Offline while the download has not started counts as a failure, but only when a
            // callback was supplied.
            if (iCallBack != null && !NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                iCallBack.fail();
            }
        }

        @Override
        public void onDownloadWaitDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadWaitDisplay");
            setText("等待");
        }

        @Override
        public void onDownloadingDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadingDisplay");
            // The cast makes this float division, so 25 of 100 bytes gives 0.25; an fSize of 0
            // yields NaN or Infinity instead of throwing.
            String downloadPerSize = StringUtil.getMemoryPercentString(mInfo.getdSize() / (float) mInfo.getfSize());
            setText(downloadPerSize);

        }

        @Override
        public void onDownloadedDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadedDisplay");
            // Reports only when the APK file is present and its package is not yet installed; the
            // path is a direct concatenation of directory and file name with no separator added.
            if (!PackageUtil.isPackageInstalled(getContext(), mInfo.packageName) && FileUtils.isFileExits(mInfo.getSaveDir() + mInfo.getSaveName())) {
                if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    iCallBack.callBack();
                } else {
                    iCallBack.fail();
                }
            }
        }

        @Override
        public void onDownloadPausingDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadPausingDisplay");

        }

        @Override
        public void onDownloadPausedDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadPausedDisplay");
            // The paused state shows a resume label.
            setText("继续");
        }

        @Override
        public void onDownloadCancelingDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadCancelingDisplay");
        }

        @Override
        public void onDownloadFailedDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadFailedDisplay");
            // Failure both relabels the view for a retry and notifies the caller.
            setText("重试");
            iCallBack.fail();
        }

        @Override
        public void onDownloadNoneDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadNoneDisplay");
        }

        @Override
        public void onDownloadConnectDisplay() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "onDownloadConnectDisplay");
            setText("连接");
        }

        private BroadcastReceiver mReceiver;

        @Override
        public void registerDownloadReceiver() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "registerDownloadReceiver");
            // Only broadcasts carrying this action string reach the receiver.
            IntentFilter filter = new IntentFilter(
                    "com.kaopu.core.download.BaseDownloadWorker.fw_notify_view_action");
            // The receiver is created once and kept, so each re-attach registers the same instance
            // again.
            if (mReceiver == null) {
                mReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        BaseDownloadInfo info = intent
                                .getParcelableExtra("fw_info_key");
                        // Other BaseDownloadInfo types and missing extras fail this check and are
                        // dropped.
                        if (info instanceof ApkDownloadInfo) {
                            ApkDownloadInfo dlInfo = (ApkDownloadInfo) info;
                            // Updates for other downloads are ignored; matching ones replace the
                            // stored info.
                            if (checkDownloadState(dlInfo)) {
                                setDownloadInfo(dlInfo);
                            }

                        }
                    }
                };
            }
            mReceiver.registerReceiver(getContext(), filter);
        }

        @Override
        public void unregisterDownloadReceiver() {
            CLog.i(RunDownLoadView.class.getSimpleName(), "unregisterDownloadReceiver");
            if (mReceiver != null) {
                mReceiver.unregisterReceiver();
            }
        }
    }

    /**
     * callBack signals a downloaded, not yet installed APK while online; fail signals a failed
     * download or no network.
     */
    public interface CollRunCallback {
        void callBack();

        void fail();
    }
}
