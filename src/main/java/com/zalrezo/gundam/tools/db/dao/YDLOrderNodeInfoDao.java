package com.zalrezo.gundam.tools.db.dao;

import android.text.TextUtils;

import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.YDLOrderNodeInfo;
import com.zalrezo.gundam.tools.db.FengwoOrmLiteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

/**
 * 云挂机订单备注（每个订单一条）
 */
public class YDLOrderNodeInfoDao {

    private final RuntimeExceptionDao<YDLOrderNodeInfo, Long> dao;

    private YDLOrderNodeInfoDao() {
        dao = FengwoOrmLiteOpenHelper.getHelper().getRuntimeExceptionDao(YDLOrderNodeInfo.class);
    }

    public static YDLOrderNodeInfoDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void insertOrUpdate(YDLOrderNodeInfo info) {
        dao.createOrUpdate(info);
    }

    public void deleteById(long orderId) {
        dao.deleteById(orderId);
    }

    /**
     * 按订单号查询备注，没有时返回null
     */
    public YDLOrderNodeInfo queryYDLOrderNodeInfo(long orderId) {
        return dao.queryForId(orderId);
    }

    /**
     * 给列表中每个订单填上本地保存的备注，返回同一个列表
     */
    public List<CloudHookManageGameInfo> getListData(List<CloudHookManageGameInfo> infos) {
        if (infos == null) {
            return null;
        }
        for (CloudHookManageGameInfo info : infos) {
            if (TextUtils.isEmpty(info.OrderID)) {
                continue;
            }
            YDLOrderNodeInfo node = dao.queryForId(Long.parseLong(info.OrderID));
            info.mRemarkContent = node != null ? node.nodeName : null;
        }
        return infos;
    }

    private static class LazyHolder {
        private static final YDLOrderNodeInfoDao INSTANCE = new YDLOrderNodeInfoDao();
    }
}
