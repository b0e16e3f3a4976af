/*
 * Singleton that starts a QQ unionid lookup by passing the user info and callback to a new
 * GetQQUnionidModel and executing it, so each request gets its own model.
 */
package com.zalrezo.gundam.manager;

import com.zalrezo.gundam.fengwo.model.GetQQUnionidModel;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;

/**
 * 获取当前QQ用户的unionid
 */
public class QQUnionidManage {
    private QQUnionidManage() {

    }

    public static QQUnionidManage getInstance() {
        QQUnionidManage instance = QQUnionidManage.LazyHolder.INSTANCE;
        return instance;
    }

    public void getQQUnionid(QQUserInfo qqUserInfo, ThirdLoginCallback callback) {
        GetQQUnionidModel getQQUnionidModel = new GetQQUnionidModel(qqUserInfo, callback);
        getQQUnionidModel.execute();
    }

    /**
     * The instance is created once, when this holder class first loads on a getInstance call.
     */
    private static class LazyHolder {
        private static final QQUnionidManage INSTANCE = new QQUnionidManage();
    }
}
