package com.zalrezo.gundam.tools.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.gundam.fengwo.bean.SingleAPP;
import com.zalrezo.gundam.tools.collectdata.CollectDataConstant;
import com.zalrezo.gundam.tools.collectdata.bean.CollectDownloadInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

/**
 * 应用市场列表、专题和详情页中的单个游戏下载按钮
 */
public class SingleGmaeDownLoadBtn extends ApkDownloadBtn {

    public SingleGmaeDownLoadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param where    所在位置（统计用）
     * @param position 第几行（统计用）
     * @param type     详情类型（统计用）
     */
    public void setInfo(ApkDownloadInfo info, SingleAPP app, int where, int position, int type) {
        if (info.innerVersion == null && app != null) {
            info.innerVersion = app.getInnerVersion();
        }
        info.collectInfo = new CollectDownloadInfo(CollectDataConstant.getGuid(),
                "应用市场" + where + "-" + position + "-" + type + "-", CollectDataConstant.CODE_DOWNLOAD_COMPLETE);
        setDownloadInfo(info);
    }
}
