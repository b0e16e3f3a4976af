package com.kaopu.download.intf;

import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;

/**
 * 一种下载状态：按状态调用显示帮助类和点击帮助类里对应的方法
 */
public interface IDownloadState {

    BaseDownloadStateFactory.State getState();

    void display(ADownloadDisplayHelper displayHelper);

    void onClick(BaseDownloadClickHelper clickHelper);
}
