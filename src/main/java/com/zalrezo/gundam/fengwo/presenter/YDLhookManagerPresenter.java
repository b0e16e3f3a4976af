/*
 * Fetches cloud-hook management data through YDLhookManamgerModel and turns the response into
 * calls on the IYDLhookManager view. load() hands the shared listener to the model. On success the
 * listener unwraps a ResultWrapper, keeps the game list in a field, and ends in one of three
 * outcomes: empty, failed, or onLoadSuccess followed by setData. A thrown exception in either
 * step, or a network error, ends in onLoadFailed.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YDLhookmanagerReselt;
import com.zalrezo.gundam.fengwo.model.YDLhookManamgerModel;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLhookManager;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.List;

public class YDLhookManagerPresenter  implements IHttpPresenter {

    private List<CloudHookManageGameInfo> manageGameInfosList;
    private IYDLhookManager mView ;
    private YDLhookManamgerModel model;

    public YDLhookManagerPresenter(IYDLhookManager view) {
        mView = view ;
        model = new YDLhookManamgerModel();
    }

    @Override
    public void load() {
        try {
            // Only exceptions thrown while the request is being issued are caught here; errors in
            // the response arrive later through listener.uiDataError.
            model.requestYDLGame(listener);
        } catch (Exception e) {
            mView.onLoadFailed();
            e.printStackTrace();
        }
    }

    @Override
    public void refreshLoad() {
    }

    /**
     * Field initializers run before the constructor body, so listener is already set when load()
     * passes it to the model.
     */
    private IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<YDLhookmanagerReselt> resultWrapper = (ResultWrapper<YDLhookmanagerReselt>) object;
                if (resultWrapper == null || resultWrapper.getData() == null) {
                    mView.onLoadEmpty();
                    return;
                }
                YDLhookmanagerReselt info = resultWrapper.getData();
                // The list is stored before the code check, so the field holds the latest rdata
                // even when the server reports a failure.
                manageGameInfosList = info.rdata;
                List<CardOrderInfo> cardlist =  info.cardlist;
                // Any code other than 1 counts as a failure, and the server's msg is shown as a
                // toast.
                if (resultWrapper.getCode() != 1) {
                    MyToast.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                    mView.onLoadFailed();
                    return;
                }

                //有一个有数据 均返回true
                if ((manageGameInfosList == null || manageGameInfosList.isEmpty())
                        && (cardlist ==null || cardlist.isEmpty())) {
                    mView.onLoadEmpty();
                    return;
                }
                // onLoadSuccess is called before setData, so the view switches state before it
                // receives the lists.
                mView.onLoadSuccess();
                mView.setData(manageGameInfosList,cardlist);
            } catch (Exception e) {
                e.printStackTrace();
                mView.onLoadFailed();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            mView.onLoadFailed();
        }
    };
}
