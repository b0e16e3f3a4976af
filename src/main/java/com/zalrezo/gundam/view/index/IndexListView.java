package com.zalrezo.gundam.view.index;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.index.ui.view.HomeHeaderView;
import com.zalrezo.gundam.fengwo.presenter.IndexListPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IIndexListView;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.AbIndexListView;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.HomeTimeLimitFreeLayout;
import com.zalrezo.gundam.fengwo.viewholder.RecyclerHolderTwo;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：顶部标题栏，下拉刷新的列表（头部为 HomeHeaderView 的轮播、快捷方式、头条等，
 * 下面是预约游戏），右下角为限时免单/优惠的倒计时。数据由 IndexListPresenter 加载。
 */
public class IndexListView extends RelativeLayout implements IIndexListView, SmoothToIndexCallBack {

    private AbIndexListView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeTimeLimitFreeLayout mTimeLimitFreeLayout;
    private HomeHeaderView mHeaderView;
    private IndexAdapter mAdapter;
    private IndexListPresenter mPresenter;
    private boolean isDataLoaded;

    public IndexListView(Context context) {
        super(context);
        initView();
    }

    public IndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.index_list_view_layout, this);
        mTitleView = (AbIndexListView) findViewById(R.id.index_list_title_view);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.index_list_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.index_list_recycler_view);
        mTimeLimitFreeLayout = (HomeTimeLimitFreeLayout) findViewById(R.id.index_list_time_limit_layout);

        mAdapter = new IndexAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        mPresenter = new IndexListPresenter(this, getContext());
        mPresenter.register();
        mPresenter.initHeaderView();
    }

    /**
     * 重新加载首页数据和快捷方式
     */
    private void refreshData() {
        mPresenter.updateHomeData();
        if (mHeaderView != null) {
            mHeaderView.loadGetHomeShortcutsData();
        }
    }

    @Override
    public void setTitle() {
        mTitleView.setTitle();
    }

    @Override
    public void addHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = new HomeHeaderView(getContext());
            mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mHeaderView.registerEvent();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addDataToAdapter(List<ReservationInfo> dates) {
        mAdapter.setData(dates);
        setRefreshing();
    }

    @Override
    public void setTouTiaoData(List<TouTiao> datas) {
        if (mHeaderView != null) {
            mHeaderView.setTouTiaoData(datas);
        }
    }

    @Override
    public void setHomeTimeLimitVisibility(int visibility) {
        mTimeLimitFreeLayout.setVisibility(visibility);
    }

    @Override
    public HomeTimeLimitFreeLayout getHomeTimeLimitFreeLayout() {
        return mTimeLimitFreeLayout;
    }

    /**
     * 结束下拉刷新
     */
    @Override
    public void setRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * 双击首页 tab 回到顶部
     */
    @Override
    public void smoothScrollToIndex() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * 显示到窗口上时加载数据，重新显示时再注册事件（此时首页 Activity 已初始化完）
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isDataLoaded) {
            isDataLoaded = true;
            refreshData();
        } else {
            mPresenter.register();
            if (mHeaderView != null) {
                mHeaderView.registerEvent();
            }
            refreshData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.unregister();
        if (mHeaderView != null) {
            mHeaderView.unRegisterEvent();
        }
    }

    /**
     * 第一行是首页头部，其余为预约游戏
     */
    private class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_RESERVATION = 1;

        private final List<ReservationInfo> mInfos = new ArrayList<ReservationInfo>();

        void setData(List<ReservationInfo> infos) {
            mInfos.clear();
            if (infos != null) {
                mInfos.addAll(infos);
            }
            notifyDataSetChanged();
        }

        private int headerCount() {
            return mHeaderView == null ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCount() ? TYPE_HEADER : TYPE_RESERVATION;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new RecyclerView.ViewHolder(mHeaderView) {
                };
            }
            return new RecyclerHolderTwo(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RecyclerHolderTwo) {
                ((RecyclerHolderTwo) holder).swapData(mInfos.get(position - headerCount()));
            }
        }

        @Override
        public int getItemCount() {
            return headerCount() + mInfos.size();
        }
    }
}
