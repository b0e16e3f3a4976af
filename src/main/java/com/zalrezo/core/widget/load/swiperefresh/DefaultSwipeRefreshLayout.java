package com.zalrezo.core.widget.load.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.core.widget.load.inf.ILoadViewState;

/**
 * 下拉刷新布局。setChildView 指定里面真正滚动的列表: 是否还能上滑由它决定,
 * 加载状态也转给它(它实现 ILoadViewState 时)。一次加载有结果后收起刷新圈。
 */
public class DefaultSwipeRefreshLayout extends SwipeRefreshLayout implements ILoadViewState {

    private View mChildView;

    public DefaultSwipeRefreshLayout(Context context) {
        super(context);
    }

    public DefaultSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置内部的滚动列表(可以不是直接子 View)
     */
    public void setChildView(View childView) {
        this.mChildView = childView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mChildView != null) {
            return mChildView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    private ILoadViewState getChildState() {
        return mChildView instanceof ILoadViewState ? (ILoadViewState) mChildView : null;
    }

    @Override
    public void onLoadStart() {
        ILoadViewState child = getChildState();
        if (child != null) {
            child.onLoadStart();
        }
    }

    @Override
    public void onLoadSuccess() {
        setRefreshing(false);
        ILoadViewState child = getChildState();
        if (child != null) {
            child.onLoadSuccess();
        }
    }

    @Override
    public void onLoadFailed() {
        setRefreshing(false);
        ILoadViewState child = getChildState();
        if (child != null) {
            child.onLoadFailed();
        }
    }

    @Override
    public void onLoadEmpty() {
        setRefreshing(false);
        ILoadViewState child = getChildState();
        if (child != null) {
            child.onLoadEmpty();
        }
    }

    @Override
    public void onLoadComplete() {
        setRefreshing(false);
        ILoadViewState child = getChildState();
        if (child != null) {
            child.onLoadComplete();
        }
    }
}
