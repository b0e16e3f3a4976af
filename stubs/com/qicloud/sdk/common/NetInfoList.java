package com.qicloud.sdk.common;

import garvalix.QINetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QiCloud streaming SDK's list of server sections from the register answer,
 * looked up by section name or by "host:port" address.
 */
public class NetInfoList {

    private static final NetInfoList INSTANCE = new NetInfoList();

    private final List<QINetInfo> list = new ArrayList<QINetInfo>();

    public static NetInfoList getInstance() {
        return INSTANCE;
    }

    /** adds a section; one of the same name is replaced */
    public synchronized void setNetInfo(QINetInfo info) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).jifang != null && list.get(i).jifang.equals(info.jifang)) {
                list.set(i, info);
                return;
            }
        }
        list.add(info);
    }

    /** the section of this name or address, or null */
    public synchronized QINetInfo getNetInfo(String key) {
        if (key == null) {
            return null;
        }
        for (QINetInfo info : list) {
            if (key.equals(info.jifang) || key.equals(info.http_host)) {
                return info;
            }
        }
        return null;
    }
}
