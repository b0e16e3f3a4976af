/*
 * Loads the logged-in user's cloud orders, which come as two lists, XTH and XBY, and shows them in
 * the view's pager. A fresh request carrying the user id and name from LoginManager is sent on
 * each load(). The reply leads to exactly one of the failed, empty or success states.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.YDLOrderRequesInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YDLOrderResultInfo;
import com.zalrezo.gundam.fengwo.model.YDLCloudOrderListModel;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudOrderListView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class YDLCloudOrderListPresenter implements IHttpPresenter {
    private IYDLCloudOrderListView iView;
    private IHttpModel iModel;

    public YDLCloudOrderListPresenter(IYDLCloudOrderListView iView) {
        this.iView = iView;
        iModel = new YDLCloudOrderListModel();
    }

    @Override
    public void load() {
        YDLOrderRequesInfo mRequestInfo = new YDLOrderRequesInfo();
        mRequestInfo.UserID = LoginManager.getInstance().getUid();
        mRequestInfo.UserName = LoginManager.getInstance().getUserName();
        iModel.loadData(listener, mRequestInfo);
    }

    @Override
    public void refreshLoad() {

    }

    private IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<YDLOrderResultInfo> resultWrapper = (ResultWrapper<YDLOrderResultInfo>) object;
                // A code other than 1 shows the failed state and then the server message.
                if (resultWrapper.getCode() != 1) {
                    iView.onLoadFailed();
                    ToastUtil.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                } else {
                    YDLOrderResultInfo resultInfo = resultWrapper.getData();
                    if (resultInfo != null) {
                        // Empty only when both lists are present and empty; for example, XTH null
                        // with XBY empty takes the success branch.
                        if (resultInfo.XTH != null && resultInfo.XTH.isEmpty()
                                && resultInfo.XBY != null && resultInfo.XBY.isEmpty()) {
                            iView.onLoadEmpty();
                        } else {
                            iView.onLoadSuccess();
                            iView.addViewPagerChild(resultInfo);
                        }
                    } else {
                        iView.onLoadFailed();
                    }
                }
            } catch (Exception e) {
                // Cast failures and errors thrown while updating the view also end in the failed
                // state.
                iView.onLoadFailed();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            iView.onLoadFailed();
        }
    };
}
