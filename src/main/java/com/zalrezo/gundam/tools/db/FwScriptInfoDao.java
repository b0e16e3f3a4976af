package com.zalrezo.gundam.tools.db;

import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

/**
 * 扫码得到的脚本记录
 */
public class FwScriptInfoDao {

    private final RuntimeExceptionDao<SweepCodeScriptInfo, Long> dao;

    private FwScriptInfoDao() {
        dao = FengwoOrmLiteOpenHelper.getHelper().getRuntimeExceptionDao(SweepCodeScriptInfo.class);
    }

    public static FwScriptInfoDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 全部记录，最近添加的在前
     */
    public List<SweepCodeScriptInfo> queryAllDesc() {
        try {
            return dao.queryBuilder().orderBy("addTime", false).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按脚本ID新增或更新
     */
    public void updateScriptInfo(SweepCodeScriptInfo info) {
        dao.createOrUpdate(info);
    }

    private static class LazyHolder {
        private static final FwScriptInfoDao INSTANCE = new FwScriptInfoDao();
    }
}
