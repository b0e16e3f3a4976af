/*
 * Screen that lists AppData entries through PXKJInstallAppAdapter, loaded by a presenter. initData
 * builds the presenter and an HttpHelper whose load callback calls iPresenter.loadData(). Both
 * pull-to-refresh and the retry click restart loading through firstdata(). The presenter reports
 * back through the show callbacks, each of which stops the refresh spinner before setting the
 * matching HttpHelper state. It also calls updateView, which adds the returned list to the
 * adapter. toPXKJRepairAppActivity opens the screen from any Context.
 */
package com.zalrezo.gundam.fengwo.index.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.contract.PXKJRepairAppActivityContract;
import com.zalrezo.gundam.fengwo.index.presenter.PXKJRepairAppActivityPresenter;
import com.zalrezo.gundam.fengwo.index.ui.adapter.PXKJInstallAppAdapter;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

/**
 * 功能：平行空间必备工具解决方案界面
 */
public class PXKJRepairAppActivity extends BaseLocalActionbarActivity implements PXKJRepairAppActivityContract.IPXKJRepairAppActivityView {

    private PXKJRepairAppActivityContract.IPXKJRepairAppActivityPresenter iPresenter;

    private LocalDefaultSwipeRefreshLayout mSrfly;
    private LoadRecyclerView mRecyclerView;

    private PXKJInstallAppAdapter mAdapter;
    private HttpHelper mHttpHelper;


    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.fw_new_ygj_game_repair_tool), null);
    }

    @Override
    public void initView() {

        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mSrfly.setChildView(mRecyclerView);

        mAdapter = new PXKJInstallAppAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Only setPresenter stores iPresenter, so the start() and loadData() calls depend on the
        // presenter calling it while it is constructed.
        new PXKJRepairAppActivityPresenter(this);

        // Retry clicks and pull-to-refresh both restart through firstdata(). loadData ignores
        // pageIndex, so each load is a full iPresenter.loadData().
        mHttpHelper = new HttpHelper(new LocalLoadHelper(this, mSrfly, null, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int pageIndex) {
                iPresenter.loadData();
            }
        });

        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHttpHelper.firstdata();
            }
        });

        // The presenter is started before the first firstdata() so it is ready for the initial
        // load.
        iPresenter.start();

        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {
        // setRefreshing(false) comes first in each outcome callback, so a pull-to-refresh spinner
        // stops whether the load failed, came back empty or succeeded.
        mSrfly.setRefreshing(false);
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        mSrfly.setRefreshing(false);
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        mSrfly.setRefreshing(false);
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void showComplete() {
        // Completion reports the same success state to HttpHelper as showSuccess does.
        mSrfly.setRefreshing(false);
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(PXKJRepairAppActivityContract.IPXKJRepairAppActivityPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public void updateView(List<AppData> list) {
        // The list goes through addData rather than being assigned; how earlier rows are handled
        // on a refresh is decided by the adapter.
        mAdapter.addData(list);
    }


    /**
     * Starts the screen with a plain Intent that carries no extras; all its data is loaded after
     * it opens.
     */
    public static void toPXKJRepairAppActivity(Context context) {
        Intent intent = new Intent(context, PXKJRepairAppActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_list_refresh_view);
    }

}
