/*
 * Shows a paged list of cloud-hook events, built the same way as the strategy list. HttpHelper
 * controls paging and the load-state views, its loadData callback calls the presenter's load, and
 * the presenter answers through getAdapter and the four load callbacks, which are relayed to
 * HttpHelper. The swipe layout and recycler view looked up in initView are needed by initData,
 * getLoadEmpty and getAdapter, so initView must run first. Taps are handed to the presenter by
 * position.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.ItemClickRecyclerView;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.YDLCloudHookSplendidAdRcyAdapter;
import com.zalrezo.gundam.fengwo.presenter.YDLCloudHookSplendidAdPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudHookSplendidAdActivity;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.utils.SpacesItemDecoration;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

public class YDLCloudHookSplendidAdActivity extends BaseLocalActionbarActivity implements IYDLCloudHookSplendidAdActivity {
    /**
     * Set in initData. The retry listener, the next-page callback, the refresh listener and the
     * load callbacks all use it.
     */
    private HttpHelper mHttpHelper;
    private LocalDefaultSwipeRefreshLayout mSrfly;
    private LoadRecyclerView mRecyclerView;
    private YDLCloudHookSplendidAdRcyAdapter adapter;
    private YDLCloudHookSplendidAdPresenter mPresenter;
    private View.OnClickListener onClickListener;


    @Override
    public void initView() {
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
    }

    @Override
    public void initData() {
        mPresenter = new YDLCloudHookSplendidAdPresenter(this, this);
        // Assigned before getLoadEmpty runs, so the empty view receives this retry listener rather
        // than null.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 空页面点击重新加载第一页
                mHttpHelper.firstdata();
            }
        };
        // The load helper and the empty view share one retry listener, so a tap on either reloads
        // the first page.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mSrfly, null, getLoadEmpty(), null, onClickListener), new ILoadData() {
            @Override
            public void loadData(int pageindex) {
                // The presenter keeps the paging state and asks for the next page itself.
                mPresenter.load();
            }
        });
        // The first request starts before the recycler view is set up. The adapter joins the list
        // only when getAdapter is first called.
        mHttpHelper.firstdata();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        int spac = 6;
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(spac);
        mRecyclerView.addItemDecoration(itemDecoration);
        mSrfly.setChildView(mRecyclerView);
        // With the swipe layout disabled the pull gesture is off, even though initListener
        // registers a refresh listener.
        mSrfly.setEnabled(false);

    }

    @Override
    public void initListener() {
        mRecyclerView.setOnItemClick(new ItemClickRecyclerView.IOnItemCilick() {
            @Override
            public void onItemClick(View v, int position) {
                mPresenter.itemOnClick(position);
            }
        });
        // Requests for the next page go to the helper's preparData, and this list passes 100 as
        // the second argument.
        mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                mHttpHelper.preparData();
            }
        },100);

        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHttpHelper.lundata();
            }
        });
    }

    @Override
    public void initActionBar() {
        // Title and help text come from string resources. The first listener closes the screen and
        // the second opens the survey through AdOnClick.
        new ActionBarFactory().initActionbarForSumAct_3(YDLCloudHookSplendidAdActivity.this, getString(R.string.fw_new_events), getString(R.string.fw_new_help), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdBaseInfo adBaseInfo = new AdBaseInfo();
                adBaseInfo.Command = "NL";
                adBaseInfo.Title = "问卷调查";
                adBaseInfo.CommandArgs = "http://survey.example/index.html";
                AdOnClick adOnClick = new AdOnClick();
                adOnClick.adonClick(view.getContext(), adBaseInfo, 3);
            }
        });
    }

    @Override
    public void firdata() {

    }


    /**
     * onClickListener is read when this runs, so calling it before initData sets the field would
     * give the empty view null.
     */
    private View getLoadEmpty() {
        return LoadstatueViewFactory.getNoDataView2(this, mSrfly, onClickListener);
    }

    @Override
    public IAdapterHelp getAdapter() {
        // Created on the first call with only a context and set on the recycler view at once.
        // Later calls reuse it.
        if (adapter == null) {
            adapter = new YDLCloudHookSplendidAdRcyAdapter(this);
            mRecyclerView.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        // The swipe layout acts as the load-state view.
        return this.mSrfly;
    }

    @Override
    public void onLoadStart() {
        // Load callbacks are relayed unchanged so HttpHelper can update its own state and views.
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_list_refresh_view);
    }
}
