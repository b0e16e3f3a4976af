package com.zalrezo.gundam.tools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.MsgFilterTopicInfo;
import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;
import com.zalrezo.gundam.fengwo.bean.XBYOrderInfo;
import com.zalrezo.gundam.fengwo.bean.YDLOrderNodeInfo;
import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 应用数据库（ORMLite）
 */
public class FengwoOrmLiteOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "fengwo.db";

    private static final int DATABASE_VERSION = 1;

    /**
     * 库中的表
     */
    private static final Class<?>[] TABLES = {TopicInfo.class, MsgFilterTopicInfo.class,
            SweepCodeScriptInfo.class, TopicBulletinInfo.class, XBYOrderInfo.class,
            YDLOrderNodeInfo.class, DownloadApkInfo.class, ApkDownloadInfo.class};

    public FengwoOrmLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 应用内共用的helper
     */
    public static FengwoOrmLiteOpenHelper getHelper() {
        return OpenHelperManager.getHelper(BaseApplication.getInstance(), FengwoOrmLiteOpenHelper.class);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        createTables(connectionSource);
    }

    private void createTables(ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
