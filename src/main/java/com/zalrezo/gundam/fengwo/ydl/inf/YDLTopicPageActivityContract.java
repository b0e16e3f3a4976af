/*
 * Contracts for the topic page: the presenter gives the item click listener, and the view, which
 * also has load states, exposes its swipe refresh layout and takes the game list and the header
 * title data.
 */
package com.zalrezo.gundam.fengwo.ydl.inf;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLTopicPageGameInfo;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLTopicPageTitleInfo;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * 专题页面
 */
public class YDLTopicPageActivityContract {
    public interface IPresenter {
        OnRecyclerViewItemClickListener itemOnclickListener();
    }

    public interface IView extends ILoadViewState {
        LocalDefaultSwipeRefreshLayout getSrfly();

        void loadsuccess(List<YDLTopicPageGameInfo> games);

        void setHeadViewData(YDLTopicPageTitleInfo tagInfo);
    }
}
