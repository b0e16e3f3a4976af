/*
 * Shows today's new-server list with a filter drop-down, with data loaded by
 * TodayNewServerPresenter. An optional AdBaseInfo from the intent supplies the adapter's source
 * label. Its CommandArgs also supply a numeric game id, which is handed to the presenter. The
 * first load, the refresh buttons and next-page scrolling all call loadDataByFilter. The presenter
 * sends load states to mHttpHelper, rows to the adapter and filter text to the button. The filter
 * button passes the head bar to the presenter. The presenter is registered in initData and
 * unregistered in onDestroy.
 */
package com.zalrezo.gundam.fengwo.appmarket.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.TodayNewServerAdapter;
import com.zalrezo.gundam.fengwo.appmarket.contract.TodayNewServerContract;
import com.zalrezo.gundam.fengwo.appmarket.presenter.TodayNewServerPresenter;
import com.zalrezo.gundam.fengwo.appmarket.view.ListPageView;
import com.zalrezo.gundam.fengwo.appmarket.view.popupwindow.ChooseFilterPopupView;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataConstant;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

public class TodayNewServerActivity extends BaseLocalActionbarActivity implements View.OnClickListener, TodayNewServerContract.IView {
    /**
     * Passed to the presenter when the filter button is tapped.
     */
    private RelativeLayout mRlaHead;
    private ImageView backBtn;
    private TextView chooseFilterBtn;
    private ListPageView listPageView;
    private TodayNewServerAdapter mAdapter;
    private TodayNewServerPresenter mPresenter;
    private AdBaseInfo adBaseInfo;
    private View.OnClickListener onClickListener;
    private HttpHelper mHttpHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_today_new_server);
        try {
            // On versions below KitKat the action bar is hidden by hand. A null action bar or
            // other failure is only printed.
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
            // Left null when the extra is absent. initView and initData both handle that case.
            adBaseInfo = (AdBaseInfo) getIntent().getSerializableExtra("AdBaseInfo");
        }
    }

    @Override
    public void initView() {
        mRlaHead = (RelativeLayout) findViewById(R.id.common_head);
        backBtn = (ImageView) findViewById(R.id.btn_back);
        chooseFilterBtn = (TextView) findViewById(R.id.chooseFilter);
        listPageView = (ListPageView) findViewById(R.id.listPageView);
        listPageView.setLinearLayoutManager();
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.id_tv_no_data_refresh:
                        mHttpHelper.refreshData();
                        break;
                    case R.id.id_tv_no_net_fresh:
                        mHttpHelper.refreshData();
                        break;
                }
            }
        };
        // Uses adBaseInfo.From when launch data exists, else the fixed new-server label. This
        // relies on initDataBeforView running first.
        mAdapter = new TodayNewServerAdapter(this, onClickListener, adBaseInfo != null ? adBaseInfo.From : "今日新服列表-");
        listPageView.setAdapter(mAdapter);
        // Scrolling near the end loads again through loadDataByFilter.
        listPageView.loadMoreData(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                loadDataByFilter();
            }
        }, 5);
    }

    public void loadDataByFilter() {
        // Nothing is passed here; the presenter already holds the gameId given at construction.
        mPresenter.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                CollectDataConstant.resetGuidNull();
                finish();
                break;
            case R.id.chooseFilter:
                // The presenter receives the head bar and handles the filter choice from there.
                mPresenter.handleChooseFilterBtn(mRlaHead);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The guid is cleared on back-key exit, matching the back button.
        CollectDataConstant.resetGuidNull();

    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(this);
        chooseFilterBtn.setOnClickListener(this);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initData() {
        // Stays -1 when there is no launch data, CommandArgs is empty, or it is not an integer.
        // For example, "42" gives 42, while "abc" is caught and leaves -1.
        int gameId = -1;
        if (adBaseInfo != null && !TextUtils.isEmpty(adBaseInfo.CommandArgs)) {
            try {
                gameId = Integer.parseInt(adBaseInfo.CommandArgs);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        mPresenter = new TodayNewServerPresenter(this, gameId);
        // Paired with unregister in onDestroy.
        mPresenter.register();
        // Unlike the app list screen, this helper also receives an explicit empty view from
        // getLoadEmpty. It must run after initView, because it uses listPageView and
        // onClickListener.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), listPageView, null, getLoadEmpty(), null, onClickListener), new ILoadData() {
            @Override
            public void loadData(int page) {
                loadDataByFilter();
            }
        });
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
        // Empty results go through mHttpHelper, which holds the empty view supplied in initData.
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setData(List<TodayServerInfo> list) {
        // The adapter is attached directly to listPageView, so there is no wrapper to notify.
        mAdapter.addData(list);
    }

    @Override
    public void setFilterBtnText(String text) {
        chooseFilterBtn.setText(text);
    }

    @Override
    public String[] getFilterStringArray() {
        // The filter labels come from the array_choose_filters resource.
        return getResources().getStringArray(R.array.array_choose_filters);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is closed through a static call, so one still showing does not outlive the
        // screen. mPresenter is then unregistered.
        ChooseFilterPopupView.dismissPopup();
        mPresenter.unregister();
    }
}
