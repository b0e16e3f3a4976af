package com.zalrezo.gundam.view.loadview.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zalrezo.gundam.inf.ILoadResult;
import com.zalrezo.gundam.view.loadview.footview.FootView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

/**
 * 下拉刷新、上拉加载更多的列表。init() 取布局里的 RefreshListView（没有时新建一个），
 * 并给它装上加载更多的底部；加载结果同时结束下拉刷新并交给列表底部显示。
 */
public class ReDefaultSwipeRefreshLayout extends SwipeRefreshLayout implements ILoadResult {

    private RefreshListView mListView;

    public ReDefaultSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ReDefaultSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshListView) {
                mListView = (RefreshListView) child;
                break;
            }
        }
        if (mListView == null) {
            mListView = new RefreshListView(getContext());
            addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setColorSchemeColors(0xff1685fe);
        mListView.addBaseFootView(new FootView(getContext()));
    }

    public RefreshListView getmListView() {
        return mListView;
    }

    /**
     * @param upLoad  上拉加载下一页
     * @param refresh 下拉刷新
     */
    public void setUpAndDownRefresh(RefreshListView.IListViewCallBack upLoad, OnRefreshListener refresh) {
        mListView.setIListViewCallBack(upLoad);
        setOnRefreshListener(refresh);
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void addHeaderView(View view) {
        mListView.addHeaderView(view);
    }

    public void removeHeadView(View view) {
        mListView.removeHeaderView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void smoothScrollToIndex(int position) {
        mListView.smoothScrollToPosition(position);
    }

    @Override
    public void onLoadSuccess() {
        setRefreshing(false);
        mListView.onLoadSuccess();
    }

    @Override
    public void onLoadFailed() {
        setRefreshing(false);
        mListView.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        setRefreshing(false);
        mListView.onLoadEmpty();
    }

    @Override
    public void onLoadStart() {
        mListView.onLoadStart();
    }

    @Override
    public void onLoadComplete() {
        setRefreshing(false);
        mListView.onLoadComplete();
    }
}
