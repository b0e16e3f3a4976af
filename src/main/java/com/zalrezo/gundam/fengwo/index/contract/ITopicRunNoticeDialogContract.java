/*
 * Pairs a view and a presenter for the dialog that shows a rotating bulletin. The presenter's load
 * takes a topic ID, and the view receives a single TopicBulletinInfo through update, with its
 * loading, empty and error states coming from ILoadingState.
 */
package com.zalrezo.gundam.fengwo.index.contract;

import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;

/**
 * Description : 轮播图的Dialog
 */

public interface ITopicRunNoticeDialogContract
{
    interface ITopicRunNoticeDialogView extends IBaseView<ITopicRunNoticeDialogPresenter>, ILoadingState
    {

        /**
         * 更新view
         *
         * @param topicBulletinInfo bean
         */
        void update(TopicBulletinInfo topicBulletinInfo);
    }

    interface ITopicRunNoticeDialogPresenter extends IBasePresenter
    {
        /**
         * 销毁
         */
        @Override
        void destory();

        /**
         * 加载数据
         *
         * @param TopicID id
         */
        void load(long TopicID);
    }
}
