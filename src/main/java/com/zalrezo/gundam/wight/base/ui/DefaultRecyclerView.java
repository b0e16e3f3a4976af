package com.zalrezo.gundam.wight.base.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;

/**
 * 可下拉刷新、上拉加载下一页的列表界面。子类给出 presenter(getIHttpPresenter) 和适配器
 * (getRecyclerViewAdapter, 为 null 时由子类自己设给列表), 构造完成后调用 firdata() 开始加载。
 * 加载结果由 presenter 通过 IRecyclerLoadView 的回调告诉本界面, 整页的加载中、失败、无数据视图由 HttpHelper 切换。
 */
public abstract class DefaultRecyclerView extends BaseView implements IRecyclerLoadView {

    /**
     * 默认离列表末尾几条时加载下一页
     */
    private static final int DEFAULT_PRELOAD_NUM = 5;

    protected LocalDefaultSwipeRefreshLayout mSrfly;

    protected LoadRecyclerView mRecyclerView;

    protected IAdapterHelp mAdapter;

    protected IHttpPresenter mP;

    protected HttpHelper mHttpHelper;

    public DefaultRecyclerView(Context context) {
        super(context);
    }

    /**
     * 本界面的 presenter, 初始化时取一次
     */
    public abstract IHttpPresenter getIHttpPresenter();

    /**
     * 列表适配器, 初始化时取一次; 返回 null 时子类自己给列表设适配器
     */
    public abstract IAdapterHelp getRecyclerViewAdapter();

    /**
     * 离列表末尾几条时加载下一页
     */
    public int getPreloadNum() {
        return DEFAULT_PRELOAD_NUM;
    }

    /**
     * 整页加载状态视图放在下拉刷新布局的位置, 失败或无数据时点击重新加载
     */
    public LocalLoadHelper getLocalLoadHelper() {
        return new LocalLoadHelper(getContext(), mSrfly, new OnClickListener() {
            @Override
            public void onClick(View v) {
                firdata();
            }
        });
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_list_refresh_view, this);
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSrfly.setChildView(mRecyclerView);
    }

    @Override
    public void initData() {
        mP = getIHttpPresenter();
        mAdapter = getRecyclerViewAdapter();
        if (mAdapter != null) {
            mRecyclerView.setAdapter((RecyclerView.Adapter) mAdapter);
        }
        mHttpHelper = new HttpHelper(getLocalLoadHelper(), new ILoadData() {
            @Override
            public void loadData(int page) {
                mP.load();
            }
        });
    }

    @Override
    public void initListener() {
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mP.refreshLoad();
            }
        });
        mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                mP.load();
            }
        }, getPreloadNum());
    }

    /**
     * 开始第一次加载: 显示加载中并加载第一页
     */
    @Override
    public void firdata() {
        mHttpHelper.firstdata();
    }

    @Override
    public IAdapterHelp getAdapter() {
        return mAdapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return mSrfly;
    }

    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }
}
