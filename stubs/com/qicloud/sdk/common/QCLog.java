package com.qicloud.sdk.common;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the QiCloud streaming SDK's log files: the folder under external storage
 * ("qicloud/log") that holds one folder per day of report files.
 */
public class QCLog {

    private static final QCLog INSTANCE = new QCLog();

    public static QCLog getInstance() {
        return INSTANCE;
    }

    public String getLogFilePath() {
        return new File(Environment.getExternalStorageDirectory(), "qicloud/log").getAbsolutePath();
    }
}
