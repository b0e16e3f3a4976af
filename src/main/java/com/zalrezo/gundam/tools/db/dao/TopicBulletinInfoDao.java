package com.zalrezo.gundam.tools.db.dao;

import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.tools.db.FengwoOrmLiteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * 专题轮播公告（每个专题一条，记录已读到的公告）
 */
public class TopicBulletinInfoDao {

    private final RuntimeExceptionDao<TopicBulletinInfo, Long> dao;

    private TopicBulletinInfoDao() {
        dao = FengwoOrmLiteOpenHelper.getHelper().getRuntimeExceptionDao(TopicBulletinInfo.class);
    }

    public static TopicBulletinInfoDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 按专题ID查询，没有时返回null
     */
    public TopicBulletinInfo query(long topicId) {
        return dao.queryForId(topicId);
    }

    public void insertOrUpdate(TopicBulletinInfo info) {
        dao.createOrUpdate(info);
    }

    private static class LazyHolder {
        private static final TopicBulletinInfoDao INSTANCE = new TopicBulletinInfoDao();
    }
}
