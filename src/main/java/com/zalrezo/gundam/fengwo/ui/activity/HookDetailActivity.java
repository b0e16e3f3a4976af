/*
 * Shows a web page, whose address and title arrive as intent extras, inside a pull-to-refresh
 * layout. HookDetailPresenter configures the WebView and drives loading through the IHookListView
 * callbacks. This activity passes those callbacks on to an HttpHelper, which switches the shared
 * refresh layout between loading, error and result states. The first load, the retry click,
 * swipe-to-refresh and onNewIntent all call loadUrlByType with the same url field. Pressing back
 * also opens the main activity.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.HookDetailPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;
import com.zalrezo.gundam.fengwo.ui.widget.ObservableWebView;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * 抓包方案二级详情页面
 *
 */
public class HookDetailActivity extends BaseLocalActionbarActivity implements IHookListView{
    private ObservableWebView webView;
    private LocalDefaultSwipeRefreshLayout webViewRefreshLayout;
    private HookDetailPresenter hookListPresenter;
    /**
     * Read once from the "url" extra in initView and reused by every reload.
     */
    private String url;
    private HttpHelper mHttpHelper;

    @Override
    public void initActionBar() {
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        webView = (ObservableWebView) findViewById(R.id.webView);
        webViewRefreshLayout = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        webViewRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color);//设置进度显示颜色
        hookListPresenter = new HookDetailPresenter(this);
        hookListPresenter.setWebViewSetting(webView);
    }

    /**
     * Single entry point for every reload path, so they all request the same address through the
     * presenter.
     */
    private void loadUrlByType() {
        hookListPresenter.loadWebUrl(url);
    }

    @Override
    public void initData() {
        // The load helper wraps the refresh layout and takes a retry click listener; both the
        // retry click and the ILoadData callback start the same URL load.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), webViewRefreshLayout, null, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrlByType();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int tag) {
                loadUrlByType();
            }
        });
        // Starts the first load through the helper, so the page appears only once initData has
        // run.
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        webViewRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUrlByType();
            }
        });
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                // Refresh is allowed only while the page is at the top. For example, t = 0 enables
                // it, while t = 120 disables it, so a downward drag scrolls the page instead of
                // starting a reload.
                webViewRefreshLayout.setEnabled(t <= 0);
            }
        });

    }

    /**
     * This and the two methods below let the presenter drive the helper's state view without
     * knowing about it.
     */
    @Override
    public void showErrorView() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showLoadingView() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void showResultView() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setWebViewUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showInfo() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the url read in initView. The new intent's extras are not read here.
        loadUrlByType();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started finishing, then opens the main activity,
        // passing the YDLhookView class name so it can show that view. The action bar back button
        // goes through here as well.
        IntentUtil.toGunDamMainActivity(this,YDLhookView.class.getName());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hook_detail);
        // 标题来自打开页面时传入的title，返回同返回键（回到云挂机首页）
        new ActionBarFactory().initActionbarForUnRight(this, getIntent().getStringExtra("title"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
