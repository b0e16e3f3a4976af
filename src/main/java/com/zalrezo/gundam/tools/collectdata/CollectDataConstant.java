package com.zalrezo.gundam.tools.collectdata;

import java.util.UUID;

/**
 * 数据采集的会话标识：进入应用市场时生成guid，离开列表/详情页时清空，
 * 其间的采集事件和下载都带上同一个guid
 */
public class CollectDataConstant {

    /**
     * 事件编号：游戏下载完成
     */
    public static final String CODE_DOWNLOAD_COMPLETE = "5100";

    private static String guid;

    /**
     * 生成新的guid
     */
    public static synchronized String createGuid() {
        guid = UUID.randomUUID().toString();
        return guid;
    }

    /**
     * 当前guid，没有时先生成
     */
    public static synchronized String getGuid() {
        if (guid == null) {
            createGuid();
        }
        return guid;
    }

    /**
     * 清空guid
     */
    public static synchronized void resetGuidNull() {
        guid = null;
    }
}
