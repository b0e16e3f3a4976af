package com.zalrezo.gundam.view.search;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;

/**
 * 游戏的下载按钮：按下载状态显示“下载 / 暂停(进度) / 继续 / 安装 / 打开”，点击执行对应操作。
 * 下载过程中每半秒刷新一次进度。
 */
public class TopicGameUploadView extends TextView implements View.OnClickListener {

    private static final long REFRESH_INTERVAL = 500;

    private TopicListInfoResultInfo mInfo;
    private final Handler mHandler = new Handler();
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshState();
        }
    };

    public TopicGameUploadView(Context context) {
        super(context);
        init();
    }

    public TopicGameUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void setInfo(TopicListInfoResultInfo info) {
        this.mInfo = info;
        refreshState();
    }

    private DownloadStatueEnum getState() {
        return DownloadGameApkManager.getInstance().downloadStatue(mInfo.getDownPath(), mInfo.getPackName());
    }

    /**
     * 按当前下载状态刷新文字
     */
    private void refreshState() {
        mHandler.removeCallbacks(mRefreshRunnable);
        if (mInfo == null) {
            return;
        }
        DownloadStatueEnum state = getState();
        if (state == DownloadStatueEnum.DOWNLOAD) {
            long[] progress = DownloadGameApkManager.getInstance().downloadProgress(mInfo.getDownPath());
            int percent = progress[1] > 0 ? (int) (progress[0] * 100 / progress[1]) : 0;
            setText(percent + "%");
            if (getWindowToken() != null) {
                mHandler.postDelayed(mRefreshRunnable, REFRESH_INTERVAL);
            }
        } else if (state == DownloadStatueEnum.PAUSE) {
            setText(R.string.game_download_resume);
        } else if (state == DownloadStatueEnum.INSTALL) {
            setText(R.string.game_download_install);
        } else if (state == DownloadStatueEnum.OPEN) {
            setText(R.string.game_download_open);
        } else if (state == DownloadStatueEnum.FAILED) {
            setText(R.string.game_download_retry);
        } else {
            setText(R.string.game_download_start);
        }
    }

    @Override
    public void onClick(View v) {
        if (mInfo == null) {
            return;
        }
        DownloadGameApkManager manager = DownloadGameApkManager.getInstance();
        DownloadStatueEnum state = getState();
        if (state == DownloadStatueEnum.DOWNLOAD) {
            manager.downloadPause(mInfo.getDownPath(), mInfo.getName());
        } else if (state == DownloadStatueEnum.PAUSE) {
            manager.downloadResume(mInfo);
        } else if (state == DownloadStatueEnum.INSTALL) {
            manager.downloadComplete(mInfo.getDownPath(), mInfo.getPackName(), mInfo.getName());
        } else if (state == DownloadStatueEnum.OPEN) {
            manager.openApk(mInfo.getPackName(), mInfo.getName());
        } else {
            manager.downloadStart(mInfo, getContext());
        }
        refreshState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mRefreshRunnable);
    }
}
