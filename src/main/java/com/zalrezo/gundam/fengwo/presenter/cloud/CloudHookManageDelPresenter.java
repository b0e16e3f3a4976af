/*
 * Sends a cloud hook delete request through CloudHookManageDelModel and reports the outcome to the
 * dialog given at construction. Result code 1 calls delSuccess. Any other code toasts the server
 * message and passes it to delFailed, and a network error passes the error's message to delFailed.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.CloudHookManageDelRequestInfo;
import com.zalrezo.gundam.fengwo.model.CloudHookManageDelModel;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookManageDelDialog;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class CloudHookManageDelPresenter {
    /**
     * Created before dialog is assigned, but it reads dialog only when a response arrives, which
     * is after the constructor has run.
     */
    private IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<Object> resultWrapper = (ResultWrapper<Object>) object;
            if (resultWrapper.getCode() != 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                dialog.delFailed(resultWrapper.getMsg());
            } else {
                dialog.delSuccess();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            dialog.delFailed(error.getMessage());
        }
    };

    private IHttpModel model;
    private ICloudHookManageDelDialog dialog;

    public CloudHookManageDelPresenter(ICloudHookManageDelDialog dialog) {
        this.dialog = dialog;
        model = new CloudHookManageDelModel();
    }

    /**
     * The request runs asynchronously; its outcome reaches the dialog only through listener.
     */
    public void load(CloudHookManageDelRequestInfo requestInfo) {
        model.loadData(listener, requestInfo);
    }
}
