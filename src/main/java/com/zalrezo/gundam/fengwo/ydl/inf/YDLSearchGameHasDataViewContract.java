/*
 * Contracts for search results: the presenter keeps the game list, matches it against the search
 * text and supplies item clicks, and the view gives a context.
 */
package com.zalrezo.gundam.fengwo.ydl.inf;

import android.content.Context;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * 云点精灵 搜索页面 有数据
 */
public class YDLSearchGameHasDataViewContract {
    public interface IModel {

    }

    public interface IPresenter {
        List<CloudHookChooseGameInfo> getInfos();

        OnRecyclerViewItemClickListener onItemClick();

        void matchSearchData(String searchData);
    }

    public interface IView {
        Context getMyContext();
    }
}
