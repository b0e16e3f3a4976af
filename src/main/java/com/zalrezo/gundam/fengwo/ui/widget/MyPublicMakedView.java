/*
 * Pull-to-refresh, paged RecyclerView list whose data comes from MyPublicMakedPresenter. initView
 * inflates the layout and links the swipe layout to the list. initData creates the presenter and
 * an HttpHelper that sends every load request to the presenter's load and shows empty or retry
 * views. initListener wires item clicks, next-page loading and pull-to-refresh. The presenter
 * reports its progress back through the onLoad callbacks, which are passed on to the HttpHelper.
 * initData, initListener and getAdapter all use views set in initView, so initView must run first.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.ItemClickRecyclerView;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.MyPublicMakedAdapter;
import com.zalrezo.gundam.fengwo.presenter.MyPublicMakedPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IMyPublicMakedView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

public class MyPublicMakedView extends BaseView implements IMyPublicMakedView, SmoothToIndexCallBack {

    private LoadRecyclerView mRecyclerView;
    private LocalDefaultSwipeRefreshLayout mSrfly;
    private MyPublicMakedAdapter adapter;
    private MyPublicMakedPresenter mPresenter;
    private HttpHelper mHttpHelper;

    public MyPublicMakedView(Context context) {
        super(context);
    }

    public MyPublicMakedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_my_publics_maked_layout, this);
        mSrfly = findViewById(R.id.swrf_ly);
        mRecyclerView = findViewById(R.id.recycler_view_list);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // Links the list to the swipe layout; mSrfly is also the load-state view returned by
        // getIILoadViewState.
        mSrfly.setChildView(mRecyclerView);
    }

    @Override
    public void initData() {
        mPresenter = new MyPublicMakedPresenter(this);
        // The retry listener passed here and the one in getEmptyView both call firstdata again,
        // the same entry used for the first load.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getContext(), mSrfly, null, getEmptyView(), null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int index) {
                mPresenter.load();
            }
        });
        // Starts the first load only after both the presenter and the helper exist, because the
        // load callback uses mPresenter.
        mHttpHelper.firstdata();

    }

    @Override
    public void initListener() {
        mRecyclerView.setOnItemClick(new ItemClickRecyclerView.IOnItemCilick() {
            @Override
            public void onItemClick(View view, int position) {
                mPresenter.itemOnClick(position);
            }
        });
        // Scrolling near the end calls load() again, the same call the HttpHelper uses for its
        // loads.
        mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                mPresenter.load();
            }
        }, 10);
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through refreshLoad rather than through firstdata.
                mPresenter.refreshLoad();
            }
        });
    }

    @Override
    public void firdata() {

    }

    /**
     * Each call builds a new view; nothing is cached or shared.
     */
    public static MyPublicMakedView getInstance(Context context) {
        MyPublicMakedView myPublicMakedView = new MyPublicMakedView(context);
        return myPublicMakedView;
    }

    @Override
    public IAdapterHelp getAdapter() {
        // Created lazily and attached to the list on the first request. This needs mRecyclerView,
        // so it must not be called before initView.
        if (adapter == null) {
            adapter = new MyPublicMakedAdapter(getContext());
            mRecyclerView.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public ILoadViewState getIILoadViewState() {
        return mSrfly;
    }

    @Override
    public void onLoadStart() {
        // The four load-state callbacks pass the presenter's state to mHttpHelper unchanged.
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void smoothScrollToIndex() {
        // Scrolls back to the first item.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void startLoadData() {
        mHttpHelper.firstdata();
    }

    public View getEmptyView() {
        // Builds the empty-state view inside mSrfly; it is called from initData, so mSrfly must
        // already be set. A click on it reloads through firstdata.
        return LoadstatueViewFactory.getEmptyViewReleased(getContext(),mSrfly,new OnClickListener() {
            @Override
            public void onClick(View view) {
                mHttpHelper.firstdata();
            }
        });
    }

}
