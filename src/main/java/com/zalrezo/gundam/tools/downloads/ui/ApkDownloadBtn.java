package com.zalrezo.gundam.tools.downloads.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.downloads.help.ApkDownloadClickHelper;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.StringUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

/**
 * 游戏下载按钮的共同部分：文字跟随下载状态，已安装显示"打开"（服务器版本更高时显示"更新"），
 * 已下载显示"安装"，否则显示"下载"；点击交给下载点击助手，已安装且不需更新时打开游戏。
 */
public abstract class ApkDownloadBtn extends BaseApkDownloadButton {

    /**
     * 安装、卸载本按钮的游戏时刷新文字
     */
    private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String dataString = intent.getDataString();
            String name = dataString == null ? "" : dataString.substring(dataString.indexOf(":") + 1);
            if (mInfo != null && name.equals(mInfo.packageName)) {
                refreshBtnStatus();
            }
        }
    };

    public ApkDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDisplayHelper = new DownloadButtonDisplayHelper();
        mClickHelper = new ApkDownloadClickHelper(this);
    }

    @Override
    protected void onAttachedToWindow() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        mInstallReceiver.registerReceiver(BaseApplication.getInstance(), filter);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mInstallReceiver.unregisterReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (mInfo == null) {
            return;
        }
        if (isInstalled() && !hasUpdate()) {
            PackageUtil.lanuchApk(BaseApplication.getInstance(), mInfo.packageName);
            return;
        }
        mInfo.onClick(mClickHelper);
    }

    protected boolean isInstalled() {
        return !TextUtils.isEmpty(mInfo.packageName)
                && PackageUtil.isPackageInstalled(BaseApplication.getInstance(), mInfo.packageName);
    }

    /**
     * 服务器版本（innerVersion）高于本机安装的版本
     */
    protected boolean hasUpdate() {
        if (TextUtils.isEmpty(mInfo.innerVersion)) {
            return false;
        }
        try {
            PackageInfo packageInfo = PackageUtil.getPackageInfo(BaseApplication.getInstance(), mInfo.packageName);
            return packageInfo != null && packageInfo.versionCode < Integer.parseInt(mInfo.innerVersion.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 未下载或已下载时的文字
     */
    public void refreshBtnStatus() {
        setEnabled(true);
        if (isInstalled()) {
            setText(hasUpdate() ? "更新" : "打开");
        } else if (FileUtils.isFileExits(mInfo.getSaveDir() + mInfo.getSaveName())) {
            setText(R.string.install);
        } else if (!StringUtil.isEmpty(mInfo.getUrl())) {
            setText("下载");
        }
    }

    private class DownloadButtonDisplayHelper extends InfoDisplayHelper {

        @Override
        public void onDownloadNewDisplay() {
            refreshBtnStatus();
        }

        @Override
        public void onDownloadWaitDisplay() {
            setText(R.string.down_wait);
        }

        @Override
        public void onDownloadingDisplay() {
            setText(StringUtil.getMemoryPercentString(mInfo.getdSize() / (float) mInfo.getfSize()));
        }

        @Override
        public void onDownloadedDisplay() {
            refreshBtnStatus();
        }

        @Override
        public void onDownloadPausingDisplay() {
            setText(R.string.down_pauseing);
        }

        @Override
        public void onDownloadPausedDisplay() {
            setText(R.string.down_resume);
        }

        @Override
        public void onDownloadCancelingDisplay() {
            setText(R.string.down_canceling);
        }

        @Override
        public void onDownloadFailedDisplay() {
            setText(R.string.down_failed);
        }

        @Override
        public void onDownloadNoneDisplay() {
            refreshBtnStatus();
        }

        @Override
        public void onDownloadConnectDisplay() {
            setText(R.string.down_connect_apk);
        }
    }
}
