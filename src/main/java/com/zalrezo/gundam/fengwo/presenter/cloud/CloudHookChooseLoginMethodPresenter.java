/*
 * Holds the login-method activity and its view for that screen, both supplied once through the
 * constructor.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import com.zalrezo.gundam.fengwo.bean.respone.GameInfo;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudHookChooseLoginMethodActivity;
import com.zalrezo.gundam.fengwo.ui.inf.CloudHookChooseLoginMethodView;

import java.util.ArrayList;

public class CloudHookChooseLoginMethodPresenter {

    /**
     * Assigned only in the constructor.
     */
    private CloudHookChooseLoginMethodActivity activity;
    private CloudHookChooseLoginMethodView view;

    public CloudHookChooseLoginMethodPresenter(CloudHookChooseLoginMethodActivity activity,
                                               CloudHookChooseLoginMethodView view) {
        this.activity = activity;
        this.view = view;
    }

    public void setAdapterData(ArrayList<GameInfo> gameInfoList) {
    }
}
