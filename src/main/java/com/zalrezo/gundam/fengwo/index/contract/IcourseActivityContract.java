/*
 * Pairs a view and a presenter for the strategy list screen: requestStrategyEvent starts a fetch,
 * and the view gets the resulting StrategyInfo list through updateView, plus its loading, empty
 * and error states from ILoadingState.
 */
package com.zalrezo.gundam.fengwo.index.contract;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;

import java.util.List;

public interface IcourseActivityContract {
    interface IcourseActivityView extends IBaseView<IcourseActivityPresenter>,ILoadingState{

        /**
         * 更新view
         * @param strategyInfos
         */
        void updateView(List<StrategyInfo> strategyInfos);
    }

    interface IcourseActivityPresenter extends IBasePresenter{
        /**
         * 请求线报
         */
        void requestStrategyEvent();
    }
}
