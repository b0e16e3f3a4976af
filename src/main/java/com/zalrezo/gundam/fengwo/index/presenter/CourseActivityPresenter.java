/*
 * Drives the strategy list screen. start creates the model, requestStrategyEvent shows loading and
 * asks for page 1, and mListener turns the reply into view states. start must run before
 * requestStrategyEvent, because the model is created only there. On a successful reply the list is
 * kept in strategyInfos, and the two URLs in the reply are saved to shared preferences.
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.index.contract.IcourseActivityContract;
import com.zalrezo.gundam.fengwo.index.model.CourseModel;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.StrategyResponeInfo;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class CourseActivityPresenter implements IcourseActivityContract.IcourseActivityPresenter {

    private IcourseActivityContract.IcourseActivityView iView;
    private CourseModel model;
    /**
     * Reused across replies: it is cleared on each successful reply before being refilled, and
     * this same list instance is what updateView receives.
     */
    private List<StrategyInfo> strategyInfos = new ArrayList<>();

    public CourseActivityPresenter(IcourseActivityContract.IcourseActivityView iView) {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start() {
        model = new CourseModel();
    }

    @Override
    public void destory() {

    }


    @Override
    public void requestStrategyEvent() {
        iView.showLoading();
        model.loadData(1,mListener);
    }

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            BaseResultWrapper<StrategyResponeInfo> wrapper = (BaseResultWrapper<StrategyResponeInfo>) object;
            // A reply counts as successful only with code 1 and non-null data; anything else,
            // including a null object, shows the empty state rather than the error state.
            if (wrapper != null && wrapper.code == 1 && wrapper.data != null) {
                strategyInfos.clear();

                StrategyResponeInfo mStrategyResponeInfo = wrapper.data;

                // A successful reply with a null or empty rdata also ends in the empty state.
                if (mStrategyResponeInfo.rdata != null && !mStrategyResponeInfo.rdata.isEmpty()) {
                    strategyInfos.addAll(mStrategyResponeInfo.rdata);
                    iView.updateView(strategyInfos);
                    iView.showSuccess();
                }else{
                    iView.showEmpty();
                }

                // The URLs are saved on every successful reply, even when the list is empty.
                SharepreferenceUtils.setSharedPreferencesToString("qq_group_url", mStrategyResponeInfo.qqurl);
                SharepreferenceUtils.setSharedPreferencesToString("help_url", mStrategyResponeInfo.helpurl);
            }else{
                iView.showEmpty();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // Network failures reported by the helper show the error state.
            iView.showErr();
        }
    };
}
