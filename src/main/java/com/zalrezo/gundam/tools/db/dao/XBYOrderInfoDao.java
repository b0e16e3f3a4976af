package com.zalrezo.gundam.tools.db.dao;

import com.zalrezo.gundam.fengwo.bean.XBYOrderInfo;
import com.zalrezo.gundam.tools.db.FengwoOrmLiteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * 待确认的云挂机订单（按订单号保存）
 */
public class XBYOrderInfoDao {

    private final RuntimeExceptionDao<XBYOrderInfo, Long> dao;

    private XBYOrderInfoDao() {
        dao = FengwoOrmLiteOpenHelper.getHelper().getRuntimeExceptionDao(XBYOrderInfo.class);
    }

    public static XBYOrderInfoDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 按订单号查询，没有时返回null
     */
    public XBYOrderInfo query(long orderId) {
        return dao.queryForId(orderId);
    }

    public void insertOrUpdate(XBYOrderInfo info) {
        dao.createOrUpdate(info);
    }

    public void deleteById(long orderId) {
        dao.deleteById(orderId);
    }

    /**
     * 更新订单的SessionId；订单不在库中时不做任何事
     */
    public void updateSessionId(long orderId, String sessionId) {
        XBYOrderInfo info = dao.queryForId(orderId);
        if (info != null) {
            info.xbySessionID = sessionId;
            dao.update(info);
        }
    }

    private static class LazyHolder {
        private static final XBYOrderInfoDao INSTANCE = new XBYOrderInfoDao();
    }
}
