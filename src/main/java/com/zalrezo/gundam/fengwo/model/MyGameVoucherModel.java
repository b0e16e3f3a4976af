/*
 * Requests the logged-in user's game vouchers one page at a time. loadData(page, listener) fills a
 * GameVoucherRequestInfo with the page, user id and user name and sends a GET to the voucher
 * endpoint through a lazily created ActivityHttpHelper. Its parser turns the body into a
 * ResultForPageWrapper of MyGameVoucherInfo arrays. The three-argument overload does nothing.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.MyGameVoucherInfo;
import com.zalrezo.gundam.fengwo.bean.request.GameVoucherRequestInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class MyGameVoucherModel implements IHttpPageModel {
    private ActivityHttpHelper activityHttpHelper;
    /**
     * Returns the parsed wrapper as it is, with no filtering.
     */
    private IAnalysisJson json = new IAnalysisJson() {
        @Override
        public Object getData(String data) {

            return HttpUtil.dataSwitch(data, new TypeToken<ResultForPageWrapper<MyGameVoucherInfo[]>>() {

            });
        }
    };

    @Override
    public void loadData(int page, IUIDataListener mListener, Object o) {

    }

    @Override
    public void loadData(int page, IUIDataListener mListener) {

        // Reads the user id and name at call time, so each request carries whoever is logged in at
        // that moment.
        GameVoucherRequestInfo requestInfo = new GameVoucherRequestInfo();
        requestInfo.setCurrentPage(page);
        requestInfo.UserID = LoginManager.getInstance().getUid();
        requestInfo.UserName = LoginManager.getInstance().getUserName();
        // The helper keeps the listener from the first call; later calls reuse it and do not pass
        // their own listener.
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(mListener,
                    json);
        }
        // Only sending is guarded; an exception from building the query or sending is printed and
        // not rethrown.
        try {
            activityHttpHelper.sendGetRequest(this,
                    "http://app.service.example/api/MyVouchers?" + requestInfo.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
