package com.zalrezo.core.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.core.widget.recyclerview.inf.IWrapperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可上拉加载下一页、可加头部的列表。
 * <p>
 * preparaLoad 之后, 滑到离末尾不足指定条数时调用一次 loadNextPage; 之后要等列表条数变化
 * (新的一页到了)或上次加载失败才会再次调用。正在加载(onLoadStart / canLoad(true))或已到最后一页
 * (onLoadComplete / onLoadEmpty)时不调用, onLoadSuccess 重新允许加载。
 * <p>
 * setAdapter 传入的适配器外面会包一层, 头部(addHeaderView)排在最前面, 点击位置和绑定位置都不计头部。
 */
public class LoadRecyclerView extends ItemClickRecyclerView implements ILoadViewState {

    /**
     * 默认在离末尾几条时开始加载下一页
     */
    private static final int DEFAULT_PRE_COUNT = 3;

    private final List<View> mHeaderViews = new ArrayList<View>();

    private HeaderWrapAdapter mWrapAdapter;

    private INextLoadCallBack mNextLoadCallBack;

    private int mPreCount = DEFAULT_PRE_COUNT;

    private boolean mLoading;

    private boolean mNoMore;

    /**
     * 上次触发加载时的条数, -1 表示可以再次触发
     */
    private int mLastTriggerCount = -1;

    private final OnScrollListener mLoadScrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 || dx > 0) {
                checkLoadNext();
            }
        }

        @Override
        public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
            if (newState == SCROLL_STATE_IDLE) {
                checkLoadNext();
            }
        }
    };

    public LoadRecyclerView(Context context) {
        super(context);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 开启上拉加载, 离末尾不足默认条数时加载下一页
     */
    public void preparaLoad(INextLoadCallBack callBack) {
        preparaLoad(callBack, DEFAULT_PRE_COUNT);
    }

    /**
     * 开启上拉加载, 最后可见位置到达 (总条数 - 1 - preCount) 时加载下一页
     */
    public void preparaLoad(INextLoadCallBack callBack, int preCount) {
        this.mNextLoadCallBack = callBack;
        this.mPreCount = Math.max(0, preCount);
        removeOnScrollListener(mLoadScrollListener);
        addOnScrollListener(mLoadScrollListener);
    }

    /**
     * 设置是否正在加载: true 时不触发下一页; false 表示这次加载已结束, 可以再触发
     */
    public void canLoad(boolean loading) {
        this.mLoading = loading;
        if (!loading) {
            mLastTriggerCount = -1;
        }
    }

    private void checkLoadNext() {
        if (mNextLoadCallBack == null || mLoading || mNoMore) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager lm = getLayoutManager();
        if (adapter == null || lm == null || lm.getChildCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        if (count == mLastTriggerCount) {
            return;
        }
        View last = lm.getChildAt(lm.getChildCount() - 1);
        int lastVisible = last == null ? NO_POSITION : getChildAdapterPosition(last);
        if (lastVisible != NO_POSITION && lastVisible >= count - 1 - mPreCount) {
            mLastTriggerCount = count;
            mNextLoadCallBack.loadNextPage();
        }
    }

    @Override
    public void onLoadStart() {
        mLoading = true;
    }

    @Override
    public void onLoadSuccess() {
        mLoading = false;
        mNoMore = false;
    }

    @Override
    public void onLoadFailed() {
        mLoading = false;
        mLastTriggerCount = -1;
    }

    @Override
    public void onLoadEmpty() {
        mLoading = false;
        mNoMore = true;
    }

    @Override
    public void onLoadComplete() {
        mLoading = false;
        mNoMore = true;
    }

    /**
     * 加一个头部; 已加过的同一 View 不重复加
     */
    public void addHeaderView(View header) {
        if (header == null || mHeaderViews.contains(header)) {
            return;
        }
        mHeaderViews.add(header);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    /**
     * 刷新整个列表(含头部)
     */
    public void notifyDataSetChanged() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.release();
        }
        mWrapAdapter = adapter == null ? null : new HeaderWrapAdapter(adapter);
        mLastTriggerCount = -1;
        super.setAdapter(mWrapAdapter);
    }

    @Override
    protected int getItemPosition(View child) {
        int position = super.getItemPosition(child);
        if (position == NO_POSITION || position < mHeaderViews.size()) {
            return NO_POSITION;
        }
        return position - mHeaderViews.size();
    }

    /**
     * 把头部排在被包装适配器的数据前面
     */
    private class HeaderWrapAdapter extends Adapter<ViewHolder> implements IWrapperAdapter {

        /**
         * 头部的 viewType 从这里往上数, 不与数据行的类型冲突
         */
        private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE / 2;

        private final Adapter mInner;

        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i + mHeaderViews.size(), toPosition + i + mHeaderViews.size());
                }
            }
        };

        HeaderWrapAdapter(Adapter inner) {
            this.mInner = inner;
            inner.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        @Override
        public Adapter getWrappedAdapter() {
            return mInner;
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mInner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                return HEADER_TYPE_BASE + position;
            }
            return mInner.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public long getItemId(int position) {
            if (position < mHeaderViews.size()) {
                return NO_ID;
            }
            return mInner.getItemId(position - mHeaderViews.size());
        }

        @Override
        @SuppressWarnings("unchecked")
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int index = viewType - HEADER_TYPE_BASE;
            if (index >= 0 && index < mHeaderViews.size()) {
                View header = mHeaderViews.get(index);
                if (header.getParent() instanceof ViewGroup && header.getParent() != LoadRecyclerView.this) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new HeaderHolder(header);
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof HeaderHolder) {
                return;
            }
            mInner.onBindViewHolder(holder, position - mHeaderViews.size());
        }

        @Override
        public void onAttachedToRecyclerView(com.android.internal.widget.RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof com.android.internal.widget.GridLayoutManager) {
                com.android.internal.widget.GridLayoutManager grid = (com.android.internal.widget.GridLayoutManager) lm;
                com.android.internal.widget.GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                if (old instanceof HeaderSpanSizeLookup) {
                    old = ((HeaderSpanSizeLookup) old).mOld;
                }
                grid.setSpanSizeLookup(new HeaderSpanSizeLookup(grid, old));
            }
        }

        @Override
        public void onDetachedFromRecyclerView(com.android.internal.widget.RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                mInner.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                mInner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }
    }

    /**
     * 头部占满一行, 其余位置扣掉头部后交给原来的规则
     */
    private class HeaderSpanSizeLookup extends com.android.internal.widget.GridLayoutManager.SpanSizeLookup {

        private final com.android.internal.widget.GridLayoutManager mGrid;

        private final com.android.internal.widget.GridLayoutManager.SpanSizeLookup mOld;

        HeaderSpanSizeLookup(com.android.internal.widget.GridLayoutManager grid,
                             com.android.internal.widget.GridLayoutManager.SpanSizeLookup old) {
            this.mGrid = grid;
            this.mOld = old;
        }

        @Override
        public int getSpanSize(int position) {
            if (position < mHeaderViews.size()) {
                return mGrid.getSpanCount();
            }
            return mOld.getSpanSize(position - mHeaderViews.size());
        }
    }

    private static class HeaderHolder extends ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
