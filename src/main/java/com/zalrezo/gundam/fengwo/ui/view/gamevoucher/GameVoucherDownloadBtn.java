package com.zalrezo.gundam.fengwo.ui.view.gamevoucher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.gundam.fengwo.bean.VoucherListInfo;
import com.zalrezo.gundam.fengwo.ui.view.CrackGamesDownloadBtn;
import com.zalrezo.gundam.manager.PackageAddManage;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

/**
 * 代金券游戏的下载按钮：文字随下载状态和是否已安装变化（同专属游戏的下载按钮），
 * 点击时记下这次下载并按当前状态下载、安装或打开。
 */
public class GameVoucherDownloadBtn extends CrackGamesDownloadBtn {

    private VoucherListInfo mVoucherInfo;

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
        setInfo(info, data);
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
