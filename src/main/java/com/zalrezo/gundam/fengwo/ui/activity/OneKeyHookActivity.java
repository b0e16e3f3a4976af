/*
 * Shows one task's web page in a WebView. An OneKeyHookPresenter configures the view and drives
 * load state through the OneKeyHookView callbacks. initDataBeforView reads the url, taskPId and
 * source type extras; initView creates the presenter and applies the web settings; initData wraps
 * the WebView in an HttpHelper whose first load and retries both call loadUrlByType. The
 * presenter's showLoadingView, showErrorView and showResultView calls map onto the helper's load
 * states, and showInfo shows a toast.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.OneKeyHookPresenter;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.hook.OneKeyHookView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

public class OneKeyHookActivity extends BaseLocalActionbarActivity implements OneKeyHookView {

    /**
     *
     * 1为积分广场
     * 2为专题
     */

    public static final String SOURCE_TYPE = "sourceType";

    public static final int TYPE_SOURCE_INDEX = 1;


    public static final int TYPE_SOURCE_TOPIC = 2;

    private OneKeyHookPresenter oneKeyHookPresenter;

    private WebView webView;

    private String url;

    private String taskPId;

    private HttpHelper mHttpHelper;

    /**
     * Stays 0 when the caller passes no source extra. The value is appended as the source query
     * parameter.
     */
    private int sourceType = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        // These extras must be read here, before initData, because loadUrlByType uses them.
        url = getIntent().getStringExtra("url");
        taskPId = getIntent().getStringExtra("taskPId");
        sourceType = getIntent().getIntExtra(SOURCE_TYPE, 0);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.oneKeyHookWebView);
        oneKeyHookPresenter = new OneKeyHookPresenter(this);
        oneKeyHookPresenter.setWebViewSetting(webView);
    }

    /**
     * A non-empty url extra takes priority. Otherwise the task page address is built from taskPId
     * and sourceType; for example, taskPId "12" with sourceType 2 ends in taskPId=12&source=2.
     */
    private void loadUrlByType(String taskPId) {
        if (TextUtils.isEmpty(url)) {
            oneKeyHookPresenter.loadWebUrl("http://app.example/WebSite?moduleName=toorder&taskPId=" + taskPId + "&source=" + sourceType, false);
        } else {
            oneKeyHookPresenter.loadWebUrl(url, false);
        }
    }

    @Override
    public void initData() {
        // The load helper wraps the WebView itself and gets no empty view. Its retry click and its
        // ILoadData callback both reload the same page.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), webView, null, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrlByType(taskPId);
            }
        }),
                new ILoadData() {
                    @Override
                    public void loadData(int tag) {
                        loadUrlByType(taskPId);
                    }
                });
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
    }

    @Override
    public void setWebViewUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showInfo() {
        // Called by the presenter to confirm a submission with a short toast.
        ToastUtil.showToast(this, "submit success!");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_one_key_hook);
    }
}
