package com.zalrezo.gundam.tools.db.dao;

import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.db.FengwoOrmLiteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 话题（游戏）表。
 * <p>
 * MatchType：1 话题，2 话题合集；Package2 为匹配到的本机应用包名，为空的行是蜂窝库中本机未安装的游戏。
 * 条件中的值一律作为参数传入。
 */
public class TopicInfoDao {

    private final RuntimeExceptionDao<TopicInfo, Long> dao;

    private TopicInfoDao() {
        dao = FengwoOrmLiteOpenHelper.getHelper().getRuntimeExceptionDao(TopicInfo.class);
    }

    public static TopicInfoDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 蜂窝库中本机未安装的话题
     */
    public List<TopicInfo> queryTopicForType(int matchType) {
        try {
            return dao.queryBuilder().where().eq("MatchType", new SelectArg(SqlType.INTEGER, matchType))
                    .and().isNull("Package2").query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 匹配到本机应用的话题，最近更新的应用在前
     */
    public List<TopicInfo> queryLocalTopicForType(int matchType) {
        try {
            return dao.queryBuilder().orderBy("time", false).where()
                    .eq("MatchType", new SelectArg(SqlType.INTEGER, matchType))
                    .and().isNotNull("Package2").query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 匹配到本机应用的某类数据
     */
    public List<TopicInfo> queryForMatch(int matchType) {
        try {
            return dao.queryBuilder().where().eq("MatchType", new SelectArg(SqlType.INTEGER, matchType))
                    .and().isNotNull("Package2").query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 匹配到本机应用、且当前模式下有脚本（countColumn 为 ScriptCount 或 VaScriptCount）的数据
     */
    public List<TopicInfo> queryLocalTopic(String countColumn) {
        try {
            return dao.queryBuilder().where().isNotNull("Package2")
                    .and().gt(countColumn, new SelectArg(SqlType.INTEGER, 0)).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按本机包名查询匹配到的数据
     */
    public List<TopicInfo> queryTopicForPackageMatch(String packageName, int matchType) {
        try {
            return dao.queryBuilder().where().eq("Package2", new SelectArg(SqlType.STRING, packageName))
                    .and().eq("MatchType", new SelectArg(SqlType.INTEGER, matchType)).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按单个条件查询：columnName = value
     */
    public List<TopicInfo> queryForSingleCondition(String columnName, String value) {
        try {
            return dao.queryBuilder().where().eq(columnName, new SelectArg(SqlType.STRING, value)).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按单个条件更新单个字段：set argsName = argsV where condiName = condiV
     *
     * @return 更新的行数
     */
    public int updateTopicForString(String argsName, String argsV, String condiName, String condiV) {
        try {
            UpdateBuilder<TopicInfo, Long> builder = dao.updateBuilder();
            builder.updateColumnValue(argsName, new SelectArg(SqlType.STRING, argsV));
            builder.where().eq(condiName, new SelectArg(SqlType.STRING, condiV));
            return builder.update();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按单个条件删除：columnName = value
     */
    public int deleteSingleCondition(String columnName, String value) {
        try {
            DeleteBuilder<TopicInfo, Long> builder = dao.deleteBuilder();
            builder.where().eq(columnName, new SelectArg(SqlType.STRING, value));
            return builder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void update(TopicInfo info) {
        dao.update(info);
    }

    public void deleteById(long id) {
        dao.deleteById(id);
    }

    public void batchDelete(List<Long> ids) {
        dao.deleteIds(ids);
    }

    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 在一个事务中批量插入
     */
    public void batchInsert(final List<TopicInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        dao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() {
                for (TopicInfo info : infos) {
                    dao.create(info);
                }
                return null;
            }
        });
    }

    private static class LazyHolder {
        private static final TopicInfoDao INSTANCE = new TopicInfoDao();
    }
}
