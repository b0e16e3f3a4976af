/*
 * Shows a script statistics list in a swipe-to-refresh recycler with Android and iOS tabs, and
 * leaves the data work to ScriptStatisticsAllDataPresenter. initView puts the recycler inside the
 * swipe layout. initData builds the presenter and an HttpHelper whose page loads call the
 * presenter's load. onCreate then starts the first load through that helper. The presenter reports
 * back through the load callbacks, which are passed on to the helper, and through getAdapter and
 * getIILoadViewState, which give it the list adapter and the swipe layout. Tab, item, refresh and
 * paging events all go to the presenter.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.ItemClickRecyclerView;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.DataStatisticsAllDataAdapter;
import com.zalrezo.gundam.fengwo.bean.AllDAUScriptInfo;
import com.zalrezo.gundam.fengwo.presenter.ScriptStatisticsAllDataPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IScrpitStatisticsDetailActivity;
import com.zalrezo.gundam.fengwo.ui.local.DataLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * 脚本统计界面
 */
public class ScriptStatisticsAllDataActivity extends BaseLocalActionbarActivity implements View.OnClickListener, IScrpitStatisticsDetailActivity {

    /**
     * Holds the recycler as its child view and is returned as the load-state view, so loading and
     * refresh state are shown on it.
     */
    private LocalDefaultSwipeRefreshLayout mSrfly;

    private TextView tvTabAndroid, tvTabIos;

    private ScriptStatisticsAllDataPresenter mPresenter;

    private LoadRecyclerView mRecyclerView;

    /**
     * Assigned in initData. Both the retry click and onCreate start loading through it, and each
     * load callback below is passed on to it.
     */
    private HttpHelper mHttpHelper;

    private DataStatisticsAllDataAdapter adapter;

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
    }

    @Override
    public void initActionBar() {

    }


    @Override
    public void initView() {
        tvTabAndroid = (TextView) this.findViewById(R.id.androidTab);
        tvTabIos = (TextView) this.findViewById(R.id.iosTab);
        mSrfly = (LocalDefaultSwipeRefreshLayout) this.findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) this.findViewById(R.id.recycler_view_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Lets the swipe layout know which list it wraps.
        mSrfly.setChildView(mRecyclerView);
    }

    @Override
    public void initData() {
        mPresenter = new ScriptStatisticsAllDataPresenter(this);
        // The retry listener on the load helper starts again from the first load. The page number
        // given to loadData is not used, because the presenter's load is called without it.
        mHttpHelper = new HttpHelper(new DataLoadHelper(getApplicationContext(), findViewById(R.id.parent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int page) {
                mPresenter.load();
            }
        });
    }

    @Override
    public void changeTab(boolean isAndroid) {
        // The chosen tab gets its highlight drawable and white text. The other tab has its
        // background cleared with resource 0 and takes the blue text, so exactly one tab looks
        // selected.
        if (isAndroid) {
            tvTabAndroid.setBackgroundResource(R.drawable.fw_tab_item_android_on);
            tvTabAndroid.setTextColor(Color.WHITE);
            tvTabIos.setBackgroundResource(0);
            tvTabIos.setTextColor(Color.parseColor("#0079ff"));
        } else {
            tvTabAndroid.setBackgroundResource(0);
            tvTabAndroid.setTextColor(Color.parseColor("#0079ff"));
            tvTabIos.setBackgroundResource(R.drawable.fw_tab_item_ios_on);
            tvTabIos.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void initListener() {
        tvTabAndroid.setOnClickListener(this);
        tvTabIos.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        mRecyclerView.setOnItemClick(new ItemClickRecyclerView.IOnItemCilick() {
            @Override
            public void onItemClick(View v, int position) {
                mPresenter.itemOnClick(position);
            }
        });
        // Scrolling near the end asks the presenter for the next page, through the same load call
        // the helper uses.
        mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                mPresenter.load();
            }
        }, 15);
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshLoad();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fw_scriptlist_num);
        try {
            // The action bar is hidden only below KitKat. If getActionBar returns null, the
            // exception from hide is caught and printed, and setup continues.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ActionBar actionBar = this.getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs only when the activity is being recreated from saved state.
        if (savedInstanceState != null) {
            BaseApplication.getInstance().initParams();
        }
        // mHttpHelper is assigned only in initData, so initData must have run before this line or
        // the call throws.
        mHttpHelper.firstdata();
    }

    @Override
    public IAdapterHelp getAdapter() {
        // Built on the first call and attached to the recycler then; later calls return the same
        // adapter.
        if (adapter == null) {
            adapter = new DataStatisticsAllDataAdapter(this);
            mRecyclerView.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return mSrfly;
    }

    @Override
    public void firdata() {

    }

    @Override
    public void onLoadStart() {
        // Each load callback from the presenter is handed unchanged to the HttpHelper.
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
    public void onClick(View v) {
        // Tab clicks do not restyle the tabs here; they go to the presenter, while back finishes
        // the activity.
        switch (v.getId()) {
            case R.id.back:
                exit();
                break;
            case R.id.androidTab:
                mPresenter.changeTab(true);
                break;
            case R.id.iosTab:
                mPresenter.changeTab(false);
                break;
        }
    }

    private void exit() {
        finish();
    }


}
