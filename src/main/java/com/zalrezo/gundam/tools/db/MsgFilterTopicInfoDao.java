package com.zalrezo.gundam.tools.db;

import com.zalrezo.gundam.fengwo.bean.MsgFilterTopicInfo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * 用户运行过脚本的话题，用于消息过滤
 */
public class MsgFilterTopicInfoDao {

    private final RuntimeExceptionDao<MsgFilterTopicInfo, Long> dao;

    private MsgFilterTopicInfoDao() {
        dao = FengwoOrmLiteOpenHelper.getHelper().getRuntimeExceptionDao(MsgFilterTopicInfo.class);
    }

    public static MsgFilterTopicInfoDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    public List<MsgFilterTopicInfo> queryAll() {
        return dao.queryForAll();
    }

    /**
     * 同一话题ID只保存一条：已有时更新该行，否则新增
     */
    public synchronized void insertOrUpdate(MsgFilterTopicInfo info) {
        try {
            MsgFilterTopicInfo old = dao.queryBuilder().where()
                    .eq("TopicID", new SelectArg(SqlType.LONG, info.getTopicID())).queryForFirst();
            if (old != null) {
                info.id = old.id;
                dao.update(info);
            } else {
                dao.create(info);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private static class LazyHolder {
        private static final MsgFilterTopicInfoDao INSTANCE = new MsgFilterTopicInfoDao();
    }
}
