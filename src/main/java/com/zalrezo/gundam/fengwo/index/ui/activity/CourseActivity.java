/*
 * List screen that shows strategy entries in a RecyclerView inside a swipe-refresh layout, driven
 * by a presenter through the IcourseActivityView callbacks. initData wires an HttpHelper whose
 * load callback asks the presenter for strategy data. Its retry click restarts loading through
 * firstdata(). The presenter answers through showLoading, showSuccess, showEmpty or showErr, which
 * map onto the HttpHelper load states. It also calls updateView, which hands the list to
 * MainStrategyAdapter.
 */
package com.zalrezo.gundam.fengwo.index.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.contract.IcourseActivityContract;
import com.zalrezo.gundam.fengwo.index.presenter.CourseActivityPresenter;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.fengwo.pxkj.ui.adapter.MainStrategyAdapter;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

public class CourseActivity extends BaseLocalActionbarActivity implements View.OnClickListener, IcourseActivityContract.IcourseActivityView  {


    private IcourseActivityContract.IcourseActivityPresenter iPresenter;

    private LocalDefaultSwipeRefreshLayout mSrfly;
    private LoadRecyclerView mRecyclerView;

    private MainStrategyAdapter mAdater;
    private HttpHelper mHttpHelper;


    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.fw_course_strategy), null);
    }

    @Override
    public void initView() {
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // The swipe layout gets the list as its child view; this activity sets no
        // OnRefreshListener on it.
        mSrfly.setChildView(mRecyclerView);

        mAdater = new MainStrategyAdapter(this);
        mRecyclerView.setAdapter(mAdater);
    }

    @Override
    public void initData() {
        // The presenter object is not kept here. iPresenter is filled only by setPresenter, so the
        // iPresenter calls below rely on that callback running while the presenter is built.
        new CourseActivityPresenter(this);

        mHttpHelper = new HttpHelper(new LocalLoadHelper(this, mSrfly, null, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int pageIndex) {
                iPresenter.requestStrategyEvent();
            }
        });

        // start() runs before firstdata() so the presenter is set up before the first load is
        // requested.
        iPresenter.start();

        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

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
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    /**
     * Completion is shown to HttpHelper the same way as success.
     */
    @Override
    public void showComplete() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(IcourseActivityContract.IcourseActivityPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void updateView(List<StrategyInfo> list) {
        mAdater.notifyDataSetChanged(list);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_list_refresh_view);
    }
}
