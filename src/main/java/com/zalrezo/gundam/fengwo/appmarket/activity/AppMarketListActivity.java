/*
 * Shows a paged list of TodayServerInfo rows under an image header, with data fetched by
 * AppMarketListPresenter. An optional AdBaseInfo from the intent is read first. The view step then
 * builds AppMarketListAdapter and wraps it in WrapAdapter, with HeaderImageView as the header. The
 * data step creates the presenter and an HttpHelper that starts the first load. The first load,
 * both refresh buttons and scrolling to the next page all end in loadDataByFilter, which passes
 * adBaseInfo to the presenter. The presenter reports back through the IView callbacks: load states
 * go to mHttpHelper, rows go to the adapters and header data goes to HeaderImageView.
 */
package com.zalrezo.gundam.fengwo.appmarket.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.AppMarketListAdapter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.appmarket.contract.AppMarketListContract;
import com.zalrezo.gundam.fengwo.appmarket.presenter.AppMarketListPresenter;
import com.zalrezo.gundam.fengwo.appmarket.view.HeaderImageView;
import com.zalrezo.gundam.fengwo.appmarket.view.ListPageView;
import com.zalrezo.gundam.fengwo.bean.DataInfo;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataConstant;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;
import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;

import java.util.ArrayList;
import java.util.List;

/*
 * 应用市场列表
 * */
public class AppMarketListActivity extends BaseLocalActionbarActivity implements View.OnClickListener, AppMarketListContract.IView, IloadViewResult {
    private ImageView backBtn;
    private ListPageView listPageView;
    private AppMarketListAdapter mAdapter;
    private AppMarketListPresenter mPresenter;
    private WrapAdapter wrapAdapter;
    /**
     * Optional launch data from the intent. When it is null, a fixed source label is used and the
     * presenter receives null.
     */
    private AdBaseInfo adBaseInfo;
    /**
     * Shared by the adapter and the load-state helper, so every refresh button restarts loading
     * through mHttpHelper.
     */
    private View.OnClickListener onClickListener;
    /**
     * Created in initData. The refresh listener dereferences it, so refresh clicks depend on
     * initData having run.
     */
    private HttpHelper mHttpHelper;

    private HeaderImageView headerImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this sits between
        // super.onCreate and the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_app_market_list);
        try {
            // Below KitKat the action bar is hidden explicitly. A null getActionBar result or any
            // other failure here is caught and only printed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getActionBar().hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBeforView() {
        if (getIntent() != null) {
            // A missing "AdBaseInfo" extra leaves the field null.
            adBaseInfo = (AdBaseInfo) getIntent().getSerializableExtra("AdBaseInfo");
        }
    }

    @Override
    public void initView() {
        backBtn = (ImageView) findViewById(R.id.btn_back);
        listPageView = (ListPageView) findViewById(R.id.listPageView);
        listPageView.setLinearLayoutManager();
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The no-data and no-network refresh buttons share the same action.
                    case R.id.id_tv_no_data_refresh:
                        mHttpHelper.refreshData();
                        break;
                    case R.id.id_tv_no_net_fresh:
                        mHttpHelper.refreshData();
                        break;
                }
            }
        };
        // The label is adBaseInfo.From when launch data exists, otherwise the fixed list-page
        // string. adBaseInfo must already be read here, so initDataBeforView has to run before
        // this.
        mAdapter = new AppMarketListAdapter(this, onClickListener, adBaseInfo != null ? adBaseInfo.From : "应用列表页面-");
        wrapAdapter = new WrapAdapter(mAdapter);
        headerImageView = new HeaderImageView(this);
        // The header belongs to the wrapper, and its content arrives later through setHeadData.
        wrapAdapter.addHeaderView(headerImageView);
        listPageView.setAdapter(wrapAdapter);
        // Reaching the end of the list requests more through the same loadDataByFilter path used
        // for the first load.
        listPageView.loadMoreData(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                loadDataByFilter();
            }
        }, 5);
    }

    public void loadDataByFilter() {
        // Needs mPresenter from initData. Callers' page numbers are not forwarded, and the
        // presenter only receives adBaseInfo.
        mPresenter.loadData(adBaseInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Clears the collected-data guid before closing. The system back key does the same
                // in onBackPressed.
                CollectDataConstant.resetGuidNull();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        CollectDataConstant.resetGuidNull();
        super.onBackPressed();

    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(this);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initData() {
        mPresenter = new AppMarketListPresenter(this);
        // Must run after initView, because the load helper is built from listPageView and
        // onClickListener.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), listPageView,onClickListener), new ILoadData() {
            @Override
            public void loadData(int page) {
                loadDataByFilter();
            }
        });
        // Starts loading. Any load that HttpHelper triggers reaches loadDataByFilter through the
        // ILoadData callback.
        mHttpHelper.firstdata();
    }

    private View getLoadEmpty() {
        return LoadstatueViewFactory.getNoDataView2(this, listPageView, onClickListener);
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
        // Empty results bypass mHttpHelper: the adapter is handed an empty list, and the wrapper
        // attached to the list is notified.
        mAdapter.addData(new ArrayList<TodayServerInfo>());
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setData(List<TodayServerInfo> list) {
        // WrapAdapter is the adapter held by listPageView, so it is the one notified after the
        // inner adapter changes.
        mAdapter.addData(list);
        wrapAdapter.notifyDataSetChanged();
    }

    private void showNoDataView() {

    }

    @Override
    public void setHeadData(DataInfo dataInfo) {
        // Header content comes through its own callback, separate from the list rows.
        headerImageView.setData(dataInfo);
    }
}
