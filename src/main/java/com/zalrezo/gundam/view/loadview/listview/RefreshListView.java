package com.zalrezo.gundam.view.loadview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zalrezo.gundam.inf.ILoadResult;
import com.zalrezo.gundam.view.loadview.footview.FootView;

/**
 * 可以上拉加载更多的列表：滑到底部时显示底部的 FootView 并回调 IListViewCallBack.onUpLoad()，
 * 调用方加载完后通过 ILoadResult 的方法告知结果。
 */
public class RefreshListView extends ListView implements ILoadResult, AbsListView.OnScrollListener {

    public interface IListViewCallBack {
        /** 加载下一页 */
        void onUpLoad();
    }

    private IListViewCallBack mCallBack;
    private FootView mFootView;
    /** 正在加载下一页 */
    private boolean isLoading;
    /** 已经是最后一页 */
    private boolean isComplete;

    public RefreshListView(Context context) {
        super(context);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnScrollListener(this);
    }

    public void setIListViewCallBack(IListViewCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 设置加载更多的底部，替换之前的底部
     */
    public void addBaseFootView(FootView footView) {
        removeFooterView();
        mFootView = footView;
        addFooterView(footView, null, false);
        mFootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载失败后点击底部重试
                if (!isLoading && !isComplete) {
                    loadNextPage();
                }
            }
        });
        if (isComplete) {
            mFootView.showComplete();
        }
    }

    /**
     * 移除加载更多的底部
     */
    public void removeFooterView() {
        if (mFootView != null) {
            removeFooterView(mFootView);
            mFootView = null;
        }
    }

    private void loadNextPage() {
        if (mCallBack == null || mFootView == null) {
            return;
        }
        isLoading = true;
        mFootView.showLoading();
        mCallBack.onUpLoad();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 底部露出来时加载下一页
        if (!isLoading && !isComplete && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
            loadNextPage();
        }
    }

    @Override
    public void onLoadSuccess() {
        isLoading = false;
        isComplete = false;
        if (mFootView != null) {
            mFootView.showNormal();
        }
    }

    @Override
    public void onLoadFailed() {
        isLoading = false;
        if (mFootView != null) {
            mFootView.showFailed();
        }
    }

    @Override
    public void onLoadEmpty() {
        // 下一页没有数据，当作已到底
        onLoadComplete();
    }

    @Override
    public void onLoadStart() {
        isLoading = true;
        if (mFootView != null) {
            mFootView.showLoading();
        }
    }

    @Override
    public void onLoadComplete() {
        isLoading = false;
        isComplete = true;
        if (mFootView != null) {
            mFootView.showComplete();
        }
    }
}
