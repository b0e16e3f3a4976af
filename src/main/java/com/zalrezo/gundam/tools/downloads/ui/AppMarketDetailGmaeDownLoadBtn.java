package com.zalrezo.gundam.tools.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.gundam.fengwo.appmarket.respone.AppMarketGameDetailResponeInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataConstant;
import com.zalrezo.gundam.tools.collectdata.bean.CollectDownloadInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

/**
 * 应用市场游戏详情页底部的下载按钮
 */
public class AppMarketDetailGmaeDownLoadBtn extends ApkDownloadBtn {

    public AppMarketDetailGmaeDownLoadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param tag  来源标签（统计用）
     * @param type 详情类型（统计用）
     */
    public void setInfo(ApkDownloadInfo info, AppMarketGameDetailResponeInfo detailInfo, String tag, int type) {
        info.collectInfo = new CollectDownloadInfo(CollectDataConstant.getGuid(),
                (tag == null ? "" : tag) + type + "-", CollectDataConstant.CODE_DOWNLOAD_COMPLETE);
        setDownloadInfo(info);
    }
}
