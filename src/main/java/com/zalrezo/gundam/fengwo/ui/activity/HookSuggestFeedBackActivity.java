/*
 * Shows a feedback web form whose base address and app name arrive as intent extras. The extras
 * are read before the views are built. HookSuggestFeedBackPresenter configures the WebView and
 * reports progress through IHookListView, and those callbacks are passed on to an HttpHelper
 * wrapped around the WebView. When loading succeeds, a delayed task focuses the page, calls a
 * page-side JavaScript function and opens the soft keyboard. onDestroy hides the keyboard and
 * clears the WebView reference, so a task that runs late does nothing.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.HookSuggestFeedBackPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.Util;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * 抓包方案反馈页面
 *
 */
public class HookSuggestFeedBackActivity extends BaseLocalActionbarActivity implements IHookListView{
    private HookSuggestFeedBackPresenter mPresenter;
    private WebView mWeb;
    /**
     * Starts as the empty string so concatenation works without an intent. The extra replaces it,
     * and it can become null if the extra is absent.
     */
    private String hookFeedBackUrl = "";
    private String appName;
    private HttpHelper mHttpHelper;

    @Override
    public void initActionBar() {
    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        // The extras are read here, before initView and initData, so loadUrlByType has them ready.
        if(getIntent() != null){
            appName = getIntent().getStringExtra("appName");
            hookFeedBackUrl = getIntent().getStringExtra("hookFeedBackUrl");
        }
    }

    @Override
    public void initView() {
        mWeb = (WebView) findViewById(R.id.activity_hook_suggest_feedback_web);
        mPresenter = new HookSuggestFeedBackPresenter(this);
        mPresenter.setWebViewSetting(mWeb);
    }

    private void loadUrlByType() {
        // The app name is appended as an extra query parameter, which assumes the base address
        // already has a "?". For example, a base ending "?id=3" with appName "Demo" ends
        // "?id=3&appName=Demo"; a null appName turns into the text "null".
        mPresenter.loadWebUrl(hookFeedBackUrl + "&appName=" + appName);
    }

    @Override
    public void initData() {
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mWeb, null, null, null, new View.OnClickListener() {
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
        // Starts the first load. Both the retry click and ILoadData go through loadUrlByType.
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {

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
        // The 200 ms delay gives the loaded page time to settle before focus, the script call and
        // the keyboard.
        mWeb.postDelayed(new Runnable() {
            @Override
            public void run() {
                // the page may already be destroyed when this runs
                if (mWeb == null) {
                    return;
                }
                mWeb.requestFocus();
                // Calls a function that the loaded page is expected to expose under
                // AndroidCallWeb, so focus moves inside the feedback form.
                mWeb.loadUrl("javascript:AndroidCallWeb.TheFeedbackLoadingFocus()");
                Util.keyboardShow(HookSuggestFeedBackActivity.this);
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before teardown, while the activity's window is still usable.
        Util.keyboardHide(this);
        super.onDestroy();
        // Clearing the field makes a delayed task that is still pending return early instead of
        // using a destroyed WebView.
        mWeb = null;
    }

    @Override
    public void setWebViewUrl(String url) {
        mWeb.loadUrl(url);
    }

    @Override
    public void showInfo() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hook_suggest_feedback);
    }
}
