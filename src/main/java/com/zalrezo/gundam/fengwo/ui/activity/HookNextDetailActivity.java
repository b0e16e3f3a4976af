/*
 * Shows a web page from the "url" extra and puts the "title" extra into a custom header, then
 * loads the page as soon as the views are bound. HookNextDetailPresenter configures the WebView
 * and reports progress through the IHookListView callbacks. The activity answers those callbacks
 * by toggling a loading panel, an error panel and the WebView itself. The error panel's retry text
 * and the first load use the same loadUrlByType path. When the header's ripple back button
 * finishes its animation, the activity closes.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.HookNextDetailPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.util.ToastUtil;

/**
 * 抓包方案更多
 *
 */
public class HookNextDetailActivity extends BaseLocalActionbarActivity implements IHookListView{
    private HookNextDetailPresenter hookNextDetailPresenter;
    private String url;
    private String title;
    private RippleView backBtn;
    private TextView textTitle;
    /**
     * The loading and error panels are plain layout views that are shown and hidden by hand. No
     * load-state helper is used here.
     */
    private RelativeLayout relativeLoadingView;
    private RelativeLayout relativeErrorView;
    private WebView webView;

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        backBtn = (RippleView) findViewById(R.id.activity_hook_next_detail_ab_back_rv);
        textTitle = (TextView) findViewById(R.id.actionbar_header_name_tv);
        textTitle.setText(title);
        relativeLoadingView = (RelativeLayout) findViewById(R.id.relativeLoadingView);
        relativeErrorView = (RelativeLayout) findViewById(R.id.relativeErrorView);
        webView = (WebView) findViewById(R.id.activity_hook_next_detail_HookListWebView);
        hookNextDetailPresenter = new HookNextDetailPresenter(this);
        hookNextDetailPresenter.setWebViewSetting(webView);
        // The retry text lives inside the error panel, so it is found through that panel rather
        // than through the activity.
        relativeErrorView.findViewById(R.id.load_error_click_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrlByType();
            }
        });
        // Loads at once from initView, after the presenter has set up the WebView. initData stays
        // empty.
        loadUrlByType();
    }

    private void loadUrlByType() {
        hookNextDetailPresenter.loadWebUrl(url);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        backBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        });

    }

    @Override
    public void showErrorView() {
        // Each of the three state methods shows exactly one of error panel, loading panel and
        // WebView and hides the other two. This keeps the screen in a single state.
        relativeErrorView.setVisibility(View.VISIBLE);
        relativeLoadingView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        relativeLoadingView.setVisibility(View.VISIBLE);
        relativeErrorView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void showResultView() {
        webView.setVisibility(View.VISIBLE);
        relativeLoadingView.setVisibility(View.GONE);
        relativeErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setWebViewUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showInfo() {
        // Called by the presenter to confirm a submission; the toast is posted to this activity's
        // context.
        ToastUtil.showToast(this, "submit success!");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 页面自带返回键和标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout has its own header, so the no-title window feature is requested before this
        // content is set. Android requires that order.
        setContentView(R.layout.activity_hook_next_detail);
    }
}
