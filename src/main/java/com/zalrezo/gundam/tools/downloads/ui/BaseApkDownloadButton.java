package com.zalrezo.gundam.tools.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;

/**
 * 跟随一个安装包下载的按钮：子类在构造时给出显示助手和点击助手，挂到窗口时收下载广播，
 * setDownloadInfo 之后才响应点击。
 */
public abstract class BaseApkDownloadButton extends TextView implements View.OnClickListener, IDownloadView<ApkDownloadInfo> {

    protected ApkDownloadInfo mInfo;

    protected ADownloadDisplayHelper<ApkDownloadInfo> mDisplayHelper;

    protected BaseDownloadClickHelper<ApkDownloadInfo> mClickHelper;

    public BaseApkDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        mDisplayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mDisplayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public ApkDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    @Override
    public void setDownloadInfo(ApkDownloadInfo info) {
        setOnClickListener(this);
        mInfo = info;
        mDisplayHelper.setDownloadInfo(info);
        mClickHelper.setDownloadInfo(info);
        mInfo.display(mDisplayHelper);
    }

    /**
     * 广播来的下载信息是否属于本按钮
     */
    @Override
    public boolean checkDownloadState(ApkDownloadInfo info) {
        return mInfo != null && mInfo.getIdentification() != null
                && mInfo.getIdentification().equals(info.getIdentification());
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return mInfo.getState().getState();
    }

    @Override
    public void cancel() {
    }

    @Override
    public void pause() {
    }

    /**
     * 显示助手的下载信息就是按钮的 mInfo，子类只写各状态的显示
     */
    protected abstract class InfoDisplayHelper extends ADownloadDisplayHelper<ApkDownloadInfo> {

        protected InfoDisplayHelper() {
            super(BaseApkDownloadButton.this);
        }

        @Override
        public ApkDownloadInfo getDownloadInfo() {
            return mInfo;
        }

        @Override
        public void setDownloadInfo(ApkDownloadInfo info) {
            mInfo = info;
        }
    }
}
