package com.zalrezo.gundam.tools.db;

import com.zalrezo.gundam.model.DownloadApkInfo;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 游戏APK下载记录（按url保存）
 */
public class DownloadApkDao {

    private final RuntimeExceptionDao<DownloadApkInfo, String> dao;

    private DownloadApkDao() {
        dao = FengwoOrmLiteOpenHelper.getHelper().getRuntimeExceptionDao(DownloadApkInfo.class);
    }

    public static DownloadApkDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void insertOrUpdate(DownloadApkInfo info) {
        dao.createOrUpdate(info);
    }

    public void delete(DownloadApkInfo info) {
        dao.delete(info);
    }

    public List<DownloadApkInfo> queryAll() {
        return dao.queryForAll();
    }

    /**
     * 在一个事务中批量更新
     */
    public void batchUpdate(final List<DownloadApkInfo> infos) {
        dao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() {
                for (DownloadApkInfo info : infos) {
                    dao.update(info);
                }
                return null;
            }
        });
    }

    private static class LazyHolder {
        private static final DownloadApkDao INSTANCE = new DownloadApkDao();
    }
}
