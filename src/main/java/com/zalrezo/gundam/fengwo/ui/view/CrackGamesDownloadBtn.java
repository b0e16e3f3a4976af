/*
 * Download button for a game entry that shows the state of an ApkDownloadInfo as its text and
 * hands taps to that info to start or continue the download. setInfo or setDownloadInfo binds the
 * info to the inner display helper and the click helper; while attached, the button listens for
 * download broadcasts about the same item and for package install or removal, and redraws through
 * refreshBtnStatus or the display callbacks. The game info must be set through setInfo before the
 * first tap.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.DownPublicityDialog;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.manager.PackageAddManage;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.downloads.help.ApkDownloadForCollectClickHelper;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.tools.preparadata.bean.WGPopConfingInfo;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.StringUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class CrackGamesDownloadBtn extends TextView implements View.OnClickListener,
        IDownloadView<ApkDownloadInfo> {

    /**
     * Both helpers work from the same mInfo; the display helper's getter and setter go straight to
     * this field.
     */
    protected ADownloadDisplayHelper mDisplayHelper;
    protected ApkDownloadInfo mInfo;
    protected BaseDownloadClickHelper mClickHelper;
    private Context mContext;
    private CrackGameInfo mReInfo;
    /**
     * Set only by the three-argument setInfo and read by refreshBtnStatus.
     */
    private boolean isDetailActivity;

    public CrackGamesDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mDisplayHelper = new DownloadButtonDisplayHelper(this);
        mClickHelper = new ApkDownloadForCollectClickHelper(this);
    }

    /**
     * The package data string has the form scheme:name, so the part after the first colon is the
     * package name; for example package:com.example.game gives com.example.game.
     */
    private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_ADDED) || action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                String dataString = intent.getDataString();
                String name = dataString.substring(dataString.indexOf(":") + 1);

                // Only a change to this button's own package redraws it.
                if (mInfo != null && name.equals(mInfo.packageName)) {
                    refreshBtnStatus();
                }
            }
        }
    };


    @Override
    protected void onAttachedToWindow() {

        // Both receivers are registered while the view is in a window and unregistered on detach,
        // so a detached button gets no updates.
        mDisplayHelper.registerDownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        mInstallReceiver.registerReceiver(BaseApplication.getInstance(), filter);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mDisplayHelper.unregisterDownloadReceiver();

        mInstallReceiver.unregisterReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        // Records the info with PackageAddManage first, on every tap.
        PackageAddManage.getInstance().addApkDownLoadInfos(mInfo);
        WGPopConfingInfo info = PreparaLoadManager.getInstance().getWGPopConfig();
        String isShowPopWindow = "0";
        // The publicity popup is enabled only when the config exists and its isOpen is the string
        // 1.
        if (info != null && info.getIsOpen().equals("1")) {
            isShowPopWindow = "1";
        }
        // The dialog shows only when the label reads the install string, BaseApplication.isInstall
        // is false and the popup is enabled; the download click still goes ahead after it.
        if (this.getText().toString().trim().equals(getResources().getString(R.string.install)) && !BaseApplication.isInstall && isShowPopWindow.equals("1")) {
            DownPublicityDialog dialog = new DownPublicityDialog(mContext, info, mInfo.appName);
            dialog.show();
        }

        // mReInfo is read here, so setInfo must have run before a tap.
        if (TextUtils.isEmpty(mReInfo.DownUrl)
                && !PackageUtil.isPackageInstalled(BaseApplication.getInstance(), mReInfo.PackageName) &&
                !FileUtils.isFileExits(mInfo.getSaveDir() + mInfo.getSaveName())) {
            mInfo.onClick(mClickHelper);
        } else {
            mInfo.onClick(mClickHelper);
        }
    }

    @Override
    public ApkDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    @Override
    public void setDownloadInfo(ApkDownloadInfo info) {
        // The listener is set here, so the button ignores taps until info is bound; display then
        // redraws from the info's current state.
        this.setOnClickListener(this);
        this.mInfo = info;
        this.mDisplayHelper.setDownloadInfo(info);
        this.mClickHelper.setDownloadInfo(info);
        mInfo.display(mDisplayHelper);
    }

    public void setInfo(ApkDownloadInfo info, CrackGameInfo data) {
        // mReInfo is stored before setDownloadInfo so it is in place before the button can be
        // tapped.
        this.mReInfo = data;
        setDownloadInfo(info);
    }

    public void setInfo(ApkDownloadInfo info, CrackGameInfo data, boolean isDetailActivity) {
        this.isDetailActivity = isDetailActivity;
        //设置是否是详情页
        setInfo(info, data);
    }

    @Override
    public boolean checkDownloadState(ApkDownloadInfo info) {
        // Matches by identification only; a null info or any other exception counts as no match.
        try {
            if (mInfo != null && mInfo.getIdentification() != null
                    && mInfo.getIdentification().equals(info.getIdentification()))
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }

    }


    @Override
    public BaseDownloadStateFactory.State getState() {
        // Requires mInfo to be bound first.
        return mInfo.getState().getState();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    /**
     * Picks the label by priority: an installed package gives 打开, an existing saved file gives 安装,
     * and a non-empty URL also gives 安装; with none of these the text is left as it was. The button
     * is re-enabled first in all cases.
     */
    public void refreshBtnStatus() {

        setEnabled(true);
        if (PackageUtil.isPackageInstalled(getContext(), mInfo.packageName)) {
            this.setText("打开");
        } else if (FileUtils.isFileExits(mInfo.getSaveDir() + mInfo.getSaveName())) {
            this.setText("安装");
        } else if (!StringUtil.isEmpty(mInfo.getUrl())) {
            if (isDetailActivity) {
                this.setText("安装");
            } else {
                this.setText("安装");
            }
        }
    }

    /**
     * Maps each download state callback to a button label, reading and writing the outer button's
     * mInfo so both stay on one object.
     */
    private class DownloadButtonDisplayHelper extends ADownloadDisplayHelper<ApkDownloadInfo> {


        public DownloadButtonDisplayHelper(IDownloadView<ApkDownloadInfo> view) {
            super(view);

        }

        @Override
        public ApkDownloadInfo getDownloadInfo() {
            return mInfo;
        }

        @Override
        public void setDownloadInfo(ApkDownloadInfo info) {
            mInfo = info;
        }

        @Override
        public void onDownloadNewDisplay() {
            // New and finished downloads both fall back to the install-state label from
            // refreshBtnStatus.
            refreshBtnStatus();
        }

        @Override
        public void onDownloadWaitDisplay() {
            setText(R.string.down_wait);
        }

        @Override
        public void onDownloadingDisplay() {
            // Progress is downloaded size over full size as a float, for example 25 over 100 gives
            // 0.25; a full size of zero gives Infinity or NaN instead of an exception.
            String s = StringUtil
                    .getMemoryPercentString(mInfo.getdSize() / (float) mInfo.getfSize());
            setText(s);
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
            // The none state uses the same failed label as a failed download.
            setText(R.string.down_failed);
        }

        @Override
        public void onDownloadConnectDisplay() {
            setText(R.string.down_connect_apk);
        }

        private BroadcastReceiver mReceiver;

        /**
         * 注册广播
         */
        @Override
        public void registerDownloadReceiver() {
            IntentFilter intentFilter = new IntentFilter("com.kaopu.core.download.BaseDownloadWorker.fw_notify_view_action");
            // The receiver is built once and reused across attach and detach cycles.
            if (mReceiver == null) {
                mReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        BaseDownloadInfo info2 = intent.getParcelableExtra("fw_info_key");
                        if (info2 instanceof ApkDownloadInfo) {
                            ApkDownloadInfo info = (ApkDownloadInfo) info2;
                            // Only broadcasts for this button's own item are taken; the new info
                            // is rebound, which redraws the label.
                            if (checkDownloadState(info)) {
                                CrackGamesDownloadBtn.this.setDownloadInfo(info);
                            }
                        }
                    }
                };
            }

            mReceiver.registerReceiver(getContext(), intentFilter);
        }

        @Override
        public void unregisterDownloadReceiver() {
            // Guards against unregistering before any register call has created the receiver.
            if (mReceiver != null)
                mReceiver.unregisterReceiver();
        }

    }
}
