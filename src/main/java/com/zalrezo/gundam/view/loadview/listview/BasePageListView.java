package com.zalrezo.gundam.view.loadview.listview;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.loadstate.BaseLoadStateRelativityLayout;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.view.loadview.footview.FootView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 分页列表页面的公共部分：拉到底加载下一页，第一页时清空旧数据，最后一页时列表底部显示加载完，
 * 已有数据时加载失败只在列表底部提示。
 */
public abstract class BasePageListView<T> extends BaseLoadStateRelativityLayout {

    protected RefreshListView mListView;
    protected final List<T> mInfos = new ArrayList<T>();
    protected PageInfo mPageInfo;

    public BasePageListView(Context context) {
        super(context);
    }

    /**
     * 给列表加上加载更多的底部，要在setAdapter之前调用
     */
    protected void initListView(RefreshListView listView) {
        mListView = listView;
        mListView.addBaseFootView(new FootView(getContext()));
        mListView.setIListViewCallBack(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                loadData(mPageInfo == null ? 1 : mPageInfo.getCurrentPage() + 1);
            }
        });
    }

    /**
     * 一页数据到达
     */
    protected void onPageLoaded(PageInfo pageInfo, Collection<? extends T> rdata) {
        mPageInfo = pageInfo;
        if (pageInfo == null || pageInfo.getCurrentPage() <= 1) {
            mInfos.clear();
        }
        if (rdata != null) {
            mInfos.addAll(rdata);
        }
        if (mInfos.isEmpty()) {
            onLoadEmpty();
            return;
        }
        onLoadSuccess();
        if (pageInfo == null || pageInfo.getIsLastPage() == 1) {
            mListView.onLoadComplete();
        } else {
            mListView.onLoadSuccess();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        error.printStackTrace();
        onPageFailed();
    }

    /**
     * 已有数据时只在列表底部提示失败
     */
    protected void onPageFailed() {
        if (mInfos.isEmpty()) {
            onLoadFailed();
        } else {
            mListView.onLoadFailed();
        }
    }
}
