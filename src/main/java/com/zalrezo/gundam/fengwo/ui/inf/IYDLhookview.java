/*
 * Recycler load view for the cloud-hook home: it takes strategy, game, navigation and topic lists
 * in one call, can add a header, reports whether the banner shows, displays a time string and a
 * notice red point, and reveals its data view.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.NavInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

import java.util.List;

public interface IYDLhookview extends IRecyclerLoadView {


    void addDataToAdapter(List<StrategyInfo> strategyList, List<CloudHookChooseGameInfo> gameList,
                          List<NavInfo> navList, List<NavInfo> topicList);

    void addHeaderView();
    /**
     * 是否显示banner
     */
    boolean showAD();

    void showTime(String time);


    /**
     * 修改消息，红点提示状态
     * @param noticeUnreadCount
     */
    void showOrHideNoticeRedPoint(int noticeUnreadCount);

    Context getCurrentContext();

    void showDataView();
}
