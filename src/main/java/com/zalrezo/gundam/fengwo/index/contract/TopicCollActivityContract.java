package com.zalrezo.gundam.fengwo.index.contract;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.fengwo.pxkj.base.IBasePresenter;
import com.zalrezo.gundam.fengwo.pxkj.base.IBaseView;
import com.zalrezo.gundam.fengwo.pxkj.base.ILoadingState;
import com.zalrezo.gundam.model.TopicInfo;

import java.util.List;

/**
 * Describe: 专题合集
 */

public interface TopicCollActivityContract
{
    /**
     * 专题合集的View
     */
    interface ITopicCollActivityView extends IBaseView<ITopicCollActivityPresenter>, ILoadingState
    {

        /**
         * 设置副标题的文字
         *
         * @param content 文字内容
         */
        void setDesText(String content);

        /**
         * 设置标题文字
         *
         * @param content 文字内容
         */
        void setTitleText(String content);

        /**
         * 加载首页数据列表
         *
         * @param listData 首页列表数据
         * @param params   展示普通列表带下载的参数
         */
        void setFirstListData(List<TopicInfo> listData, String... params);

        /**
         * 设置页面背景
         *
         * @param url 背景图地址
         */
        void setImageViewBg(String url);


        /**
         * 设置标签选择器是否能滚动，  （有可能是带下载的列表）
         *
         * @param isCanScroll true 可以滚动,false,不能滚动
         */
        void setHorizontalScroll(boolean isCanScroll);

        /**
         * 设置标签选择器是否可见
         *
         * @param visibility 是否可见
         */
        void setSelectLayoutVisible(int visibility);

        /**
         * 设置第一个的标题文字
         *
         * @param content 文字内容
         */
        void setFirstText(String content);

        /**
         * 设置第二个的标题文字
         *
         * @param content 文字内容
         */
        void setSecondText(String content);

        /**
         * 加载第二个列表的数据
         *
         * @param listData 第二个的列表数据
         * @param params   第二个的列表展示是否带下载
         */
        void setSecondListData(List<TopicInfo> listData, String... params);

        /**
         * 获取intent数据
         */
        Intent getCurrentIntent();

        /**
         * 上下文
         *
         * @return context
         */
        Context getCurrentContext();

    }

    /**
     * start reads the collection ID from getCurrentIntent, so requestTopicColl must run after it.
     * Without the extra the ID is -1. adTopBgClick does nothing until a successful response has
     * been stored. For typed groups, the list setters get title, download URL, package and isDown
     * as string params, in that order. For a normal list no params are passed.
     */
    interface ITopicCollActivityPresenter extends IBasePresenter
    {
        /**
         * 请求数据
         */
        void requestTopicColl();

        /**
         * 点击标题的广告条
         */
        void adTopBgClick();
    }
}
