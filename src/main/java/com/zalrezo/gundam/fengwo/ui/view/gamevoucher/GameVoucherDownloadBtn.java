package com.zalrezo.gundam.fengwo.ui.view.gamevoucher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kaopu.download.BaseDownloadStateFactory;
import com.zalrezo.gundam.fengwo.bean.VoucherListInfo;
import com.zalrezo.gundam.fengwo.event.GameVoucherEvent;
import com.zalrezo.gundam.fengwo.ui.view.CrackGamesDownloadBtn;
import com.zalrezo.gundam.manager.PackageAddManage;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

import de.greenrobot.event.EventBus;

/**
 * 代金券游戏的下载按钮：文字随下载状态和是否已安装变化（同专属游戏的下载按钮），
 * 点击时记下这次下载并按当前状态下载、安装或打开。下载完成时告诉所在的代金券列表或详情页，
 * 由它通知服务器（领券要先下载游戏）。
 */
public class GameVoucherDownloadBtn extends CrackGamesDownloadBtn {

    private VoucherListInfo mVoucherInfo;

    private boolean isDetailActivity;

    /**
     * 上一次显示的下载状态，变为已下载时发出下载完成事件
     */
    private BaseDownloadStateFactory.State mLastState;

    public GameVoucherDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(ApkDownloadInfo info, VoucherListInfo data) {
        this.mVoucherInfo = data;
        setDownloadInfo(info);
    }

    /**
     * 详情页用的版本，显示与列表相同
     */
    public void setInfo(ApkDownloadInfo info, VoucherListInfo data, boolean isDetailActivity) {
        this.isDetailActivity = isDetailActivity;
        setInfo(info, data);
    }

    @Override
    public void setDownloadInfo(ApkDownloadInfo info) {
        BaseDownloadStateFactory.State last = mLastState;
        mLastState = info.getState().getState();
        super.setDownloadInfo(info);
        if (last != null && last != BaseDownloadStateFactory.State.DOWNLOADED
                && mLastState == BaseDownloadStateFactory.State.DOWNLOADED && mVoucherInfo != null) {
            EventBus.getDefault().post(new GameVoucherEvent.GameDownloadedEvent(mVoucherInfo.GameId + "", isDetailActivity));
        }
    }

    /**
     * setInfo之后才会收到点击
     */
    @Override
    public void onClick(View view) {
        PackageAddManage.getInstance().addApkDownLoadInfos(mInfo);
        mInfo.onClick(mClickHelper);
    }
}
