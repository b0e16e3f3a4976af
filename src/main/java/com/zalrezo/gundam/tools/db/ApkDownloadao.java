package com.zalrezo.gundam.tools.db;

import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.kaopu.download.BaseDownloadStateFactory;

/**
 * 未完成的游戏APK下载（按游戏ID保存）。下载内核的字段存在 db 开头的列中：
 * 存库前抄过去，读出后抄回来；读出的未完成下载按暂停状态显示。
 */
public class ApkDownloadao {

    private final RuntimeExceptionDao<ApkDownloadInfo, String> dao;

    private ApkDownloadao() {
        dao = FengwoOrmLiteOpenHelper.getHelper().getRuntimeExceptionDao(ApkDownloadInfo.class);
    }

    public static ApkDownloadao getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 按游戏ID查询，没有时返回null
     */
    public ApkDownloadInfo query(String gameId) {
        ApkDownloadInfo info = dao.queryForId(gameId);
        if (info != null) {
            info.setIdentification(info.gameId);
            info.setUrl(info.dbUrl);
            info.setSaveDir(info.dbSaveDir);
            info.setSaveName(info.dbSaveName);
            info.setdSize(info.dbDSize);
            info.setfSize(info.dbFSize);
            if (info.dbState == BaseDownloadStateFactory.getDownloadedState().getState().getIntValue()) {
                info.setState(BaseDownloadStateFactory.getDownloadedState());
            } else if (info.dbState == BaseDownloadStateFactory.getDownloadNewState().getState().getIntValue()) {
                info.setState(BaseDownloadStateFactory.getDownloadNewState());
            } else {
                info.setState(BaseDownloadStateFactory.getDownloadPausedState());
            }
        }
        return info;
    }

    public void insertOrUpdate(ApkDownloadInfo info) {
        info.dbUrl = info.getUrl();
        info.dbSaveDir = info.getSaveDir();
        info.dbSaveName = info.getSaveName();
        info.dbState = info.getState().getState().getIntValue();
        info.dbDSize = info.getdSize();
        info.dbFSize = info.getfSize();
        dao.createOrUpdate(info);
    }

    public void delete(ApkDownloadInfo info) {
        if (info != null && info.gameId != null) {
            dao.deleteById(info.gameId);
        }
    }

    private static class LazyHolder {
        private static final ApkDownloadao INSTANCE = new ApkDownloadao();
    }
}
