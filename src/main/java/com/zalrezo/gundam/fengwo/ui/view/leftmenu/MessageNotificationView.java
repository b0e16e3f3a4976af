/*
 * Displays message notifications in a pull-to-refresh RecyclerView with paging, loaded through
 * MessageNotificationPresenter. The presenter reports load progress via the onLoad* callbacks,
 * each forwarded to an HttpHelper that switches the refresh layout between loading, empty, failed
 * and content states. initView must run first because initData and initListener use the views it
 * finds. No load starts on its own; firdata begins the first one.
 */
package com.zalrezo.gundam.fengwo.ui.view.leftmenu;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.MessageNotificationListAdapter;
import com.zalrezo.gundam.fengwo.presenter.MessageNotificationPresenter;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * 消息通知
 */
public class MessageNotificationView extends BaseView implements IRecyclerLoadView {


    private LocalDefaultSwipeRefreshLayout mSrfly;

    private LoadRecyclerView mRecyclerView;
    private MessageNotificationListAdapter messageNotificationListAdapter;
    private HttpHelper mHttpHelper;
    private MessageNotificationPresenter mP;

    public MessageNotificationView(Context context) {
        super(context);
    }

    @Override
    public void initView() {


        LayoutInflater.from(getContext()).inflate(R.layout.base_list_refresh_view, this);
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The RecyclerView is registered as the refresh layout's child.
        mSrfly.setChildView(mRecyclerView);
    }

    @Override
    public void initData() {
        mP = new MessageNotificationPresenter(this);
        // The load helper is bound to the refresh layout. Its retry click restarts the first load
        // from scratch.
        mHttpHelper = new HttpHelper(new LocalLoadHelper(getContext(), mSrfly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int index) {
                // The index argument is ignored; the presenter decides which page to fetch.
                mP.load();
            }
        });
    }

    @Override
    public void initListener() {
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down calls refreshLoad rather than load().
                mP.refreshLoad();
            }
        });
        // Scrolling to the end triggers the presenter's load() for the next page.
        mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                mP.load();

            }
        }, 5);
    }

    @Override
    public void onLoadStart() {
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

    @Override
    public IAdapterHelp getAdapter() {
        // The adapter is created and attached only once, on the first call. Later calls return
        // that same instance.
        if (messageNotificationListAdapter == null) {
            messageNotificationListAdapter = new MessageNotificationListAdapter(getContext());
            mRecyclerView.setAdapter(messageNotificationListAdapter);

        }
        return messageNotificationListAdapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        // The refresh layout is the view whose load state is switched.
        return mSrfly;
    }

    @Override
    public void firdata() {
        // Starts the first load; nothing else in this view does.
        mHttpHelper.firstdata();
    }
}
