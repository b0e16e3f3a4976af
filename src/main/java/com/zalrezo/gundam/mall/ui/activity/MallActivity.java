/*
 * Shows the mall as a pull-to-refresh WebView whose loading, result and error states are drawn by
 * an HttpHelper. initDataBeforView builds the presenter and reads the url and from extras.
 * initView depends on that presenter to configure the WebView. initData creates the helper, whose
 * retry click and loadData callback both call loadUrlByType. Every load, whether from refresh,
 * retry or a login event, goes through loadUrlByType, which has the presenter sign the stored url
 * and then call back into setWebViewUrl.
 */
package com.zalrezo.gundam.mall.ui.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookWebView;
import com.zalrezo.gundam.fengwo.ui.widget.ObservableWebView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.mall.presenter.MallPresenter;
import com.zalrezo.util.NetworkUtils;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

public class MallActivity extends BaseLocalActionbarActivity implements View.OnClickListener, ICloudHookWebView {
    private ObservableWebView webView;
    private LocalDefaultSwipeRefreshLayout webViewRefreshLayout;
    private MallPresenter mPresenter;
    private String url;
    private HttpHelper mHttpHelper;
    private int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        try {
            // Below API 19 the action bar is hidden; getActionBar can return null, and the catch
            // absorbs the resulting exception.
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar actionBar = getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void initView() {
        webView = (ObservableWebView) findViewById(R.id.webView);
        webView.configure();
        webViewRefreshLayout = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        webViewRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color);
        // Needs mPresenter, so initDataBeforView must have run before this method.
        mPresenter.setWebViewSetting(webView);
    }

    @Override
    public void initDataBeforView() {
        mPresenter = new MallPresenter(this, this);
        mPresenter.register();
        url = getIntent().getStringExtra("url");
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery so events no longer reach the presenter of a destroyed screen.
        mPresenter.unregister();
    }

    @Override
    public void loadUrlByType() {
        mPresenter.loadWebUrl(url);
    }

    @Override
    public void initData() {
        // The helper draws its states into the refresh layout, so initView must have run first to
        // set webViewRefreshLayout.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), webViewRefreshLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrlByType();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int type) {
                loadUrlByType();
            }
        });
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
                // Pull-to-refresh is enabled only when the page is at the top, with t at or below
                // zero. For example, a t of 120 disables it, so scrolling up inside the page is
                // not taken as a refresh.
                webViewRefreshLayout.setEnabled(t <= 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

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
    public void setWebViewUrl(String newUrl) {
        // Without a network the error state is shown and no load is attempted, so none of the
        // WebViewClient callbacks fire.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mHttpHelper.onLoadFailed();
        } else {
            webView.loadUrl(newUrl);
        }
    }
}
