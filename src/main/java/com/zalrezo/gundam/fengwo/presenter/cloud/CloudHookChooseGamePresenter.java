/*
 * Requests the games offered for a new cloud hook order and hands them to the choose-game view,
 * with the online limit going to the header view. load and refreshLoad both send the same request
 * through CloudHookChooseGameModel and share one listener. That listener stores the received list
 * for getDataCount before choosing between the failed, empty and success states. Order creation is
 * passed straight to YDLHelper.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CloudHookGameListResultInfo;
import com.zalrezo.gundam.fengwo.model.CloudHookChooseGameModel;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookChooseGameView;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLChooseGameHeadView;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.List;

public class CloudHookChooseGamePresenter implements IHttpPresenter {
    private CloudHookChooseGameModel model;
    private IYDLChooseGameHeadView iydlChooseGameHeadView;
    private ICloudHookChooseGameView iCloudHookChooseGameView;
    private List<CloudHookChooseGameInfo> list = null;

    public CloudHookChooseGamePresenter(ICloudHookChooseGameView iCloudHookChooseGameView, IYDLChooseGameHeadView iydlChooseGameHeadView) {
        this.iCloudHookChooseGameView = iCloudHookChooseGameView;
        this.iydlChooseGameHeadView = iydlChooseGameHeadView;
        model = new CloudHookChooseGameModel();
    }

    @Override
    public void load() {
        model.requestYDLGame(listener);
    }

    @Override
    public void refreshLoad() {
        model.requestYDLGame(listener);
    }

    /**
     * Result code 1 with a non-empty rData reports success and fills the adapter with rData and
     * OrderGames. Any other code toasts the server message and reports failure. An empty or null
     * list, or missing data, shows the empty state, and any exception during handling shows
     * failure.
     */
    private IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<CloudHookGameListResultInfo> resultWrapper = (ResultWrapper<CloudHookGameListResultInfo>) object;
                if (resultWrapper != null && resultWrapper.getData() != null) {
                    CloudHookGameListResultInfo info = resultWrapper.getData();
                    list = info.rData;
                    if (resultWrapper.getCode() != 1) {
                        MyToast.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                        iCloudHookChooseGameView.onLoadFailed();
                    } else {
                        if (list == null || list.isEmpty()) {
                            iCloudHookChooseGameView.onLoadEmpty();
                        } else {
                            iCloudHookChooseGameView.onLoadSuccess();
                            iCloudHookChooseGameView.addDataToAdapter(info.rData, info.OrderGames);
                            // A MaxOnline of zero or less hides the limit bar; otherwise current
                            // and maximum are passed on, e.g. CurrenOnline 3 and MaxOnline 5
                            // arrive as 3 and 5.
                            if (info.MaxOnline <= 0) {
                                iydlChooseGameHeadView.hideLimitLayout();
                            } else {
                                iydlChooseGameHeadView.showLimitLayout(info.CurrenOnline, info.MaxOnline);
                            }
                        }
                    }
                } else {
                    iCloudHookChooseGameView.onLoadEmpty();
                }
            } catch (Exception e) {
                e.printStackTrace();
                iCloudHookChooseGameView.onLoadFailed();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            iCloudHookChooseGameView.onLoadFailed();
        }
    };

    public void loadDataYGJCreateOrder(Context context, CloudHookChooseGameInfo info) {
        YDLHelper.loadDataYGJCreateOrder(context, info);
    }

    /**
     * Counts the list from the last response that carried data, including one whose code was not
     * 1; it returns 0 before any such response or when rData was null.
     */
    public int getDataCount() {
        return list != null ? list.size() : 0;
    }
}
