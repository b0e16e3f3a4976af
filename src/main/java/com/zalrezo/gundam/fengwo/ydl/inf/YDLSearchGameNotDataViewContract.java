/*
 * Contracts for the search screen before any input: the model sends a get request with a context,
 * the presenter triggers it and handles clicks, and the view receives the hot words.
 */
package com.zalrezo.gundam.fengwo.ydl.inf;

import android.content.Context;

import com.zalrezo.gundam.fengwo.ydl.bean.YDLSearchHotWordInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

import java.util.List;

/**
 * 云点精灵 搜索页面 未输入数据
 */
public class YDLSearchGameNotDataViewContract {
    public interface IModel {
        void sendGetRequest(Context context);
    }

    public interface IPresenter {

        OnRecyclerViewItemClickListener onItemClick();

        void sendRequest();
    }

    public interface IView extends IRecyclerLoadView {

        Context getMyContent();

        void loadSucessed(List<YDLSearchHotWordInfo> rdata);
    }
}
