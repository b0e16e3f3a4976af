/*
 * Shows a web page for an ad or topic item passed in the launching Intent, wrapped in a load-state
 * view with retry, a title bar and a back button. onCreate reads the item and the fromWhere flag,
 * builds and configures the web view, and creates the main-thread Handler before the layout is
 * set. The presenter calls back into loadUrlByType, which builds the URL and loads it. Page
 * scripts reach the activity through the registered JavaScript interfaces, and title changes go
 * through the Handler. Leaving runs exit, which may open another screen and finishes this one 800
 * ms later.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.HookDetailInfo;
import com.zalrezo.gundam.fengwo.presenter.Html5PagePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHtml5PageView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.HTML5PageWebView;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

/**
 * web网页
 *
 */
public class Html5PageActivity extends BaseLocalActionbarActivity
        implements View.OnClickListener, IHtml5PageView {

    /**
     * A fromWhere value meaning the item's URL is loaded unchanged, with no user parameters
     * appended; exit also checks fromWhere for 1 and 2.
     */
    public static final int FLAG_NO_ADD_PARAMS = 99;

    public HTML5PageWebView mWebView;
    /**
     * WEB_VIEW缓存文件
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache2";

    /**
     * Source of the page URL and title; read in onCreate and replaced in onNewIntent, and may be
     * null, in which case loadUrlByType loads nothing.
     */
    private AdResultInfoItem mAdItem;

    private RelativeLayout titleRL;
    private TextView tvContent;
    private RippleView ivBack;
    /**
     * Holds the title passed by setActivityTitle until the Handler applies it on the main thread.
     */
    private String tvTitle = "";
    private Context mContext;
    private HttpHelper mHttpHelper;
    private Html5PagePresenter mPresenter;
    private int fromWhere;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

        tvContent.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    /**
     * Created in jsCallResult during onCreate, so it is bound to the main thread's looper;
     * messages sent before that would hit null.
     */
    private Handler mHandler;

    @Override
    public void initView() {

        titleRL = (RelativeLayout) findViewById(R.id.rlay_ad_01);
        tvContent = (TextView) findViewById(R.id.actionbar_header_name_tv);
        ivBack = (RippleView) findViewById(R.id.ab_back_rv);

        // The load-state helper draws over the web view's frame layout; its retry click resets the
        // state with firstdata and asks the presenter to reload after a 100 ms delay.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mWebView.getFrameLayout(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mPresenter.loadUrlByType(mAdItem);
                    }
                }, 100);
            }

        }), new ILoadData() {

            @Override
            public void loadData(int type) {
                mPresenter.loadUrlByType(mAdItem);
            }

        });
        // The retry and loadData callbacks above read mPresenter, so it is created before
        // firstdata is called.
        mPresenter = new Html5PagePresenter(this, this);
        mPresenter.setWebClient(mWebView);
        mPresenter.register();
        mHttpHelper.firstdata();
    }

    public void setTitleBarShow(boolean isShowBar) {

        // Guarded because initView may not have run yet when this is called.
        if (titleRL != null) {
            if (isShowBar) {
                titleRL.setVisibility(View.VISIBLE);
            } else {
                titleRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 客户端javascript:showImgCallBack("bit", "ADD")
     */
    public void callback(String bit, String mark) {

        if (mWebView != null) {
            // Example: bit "a" and mark "ADD" run javascript:showImgCallBack('a','ADD') in the
            // page; values are inserted verbatim between single quotes.
            mWebView.loadUrl("javascript:showImgCallBack('" + bit + "','" + mark + "')");
        }
    }

    // js回调
    public void setActivityTitle(String title) {

        // Page scripts may call this off the main thread, so only the title is stored here and
        // message 1 applies it in the Handler.
        if (tvContent != null) {
            tvTitle = title;
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void initActionBar() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings() {

        WebSettings webSettings = mWebView.getSettings();
        // Enables JavaScript, file access and page-opened windows; disables zoom and fits wide
        // pages to the screen width.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 不显示缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        //设置缓存
        webSettings.setAppCacheEnabled(true);

        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);

        // 设置数据库离线路径
        String cacheDirPath = getFilesDir().getAbsolutePath()
                + APP_CACAHE_DIRNAME;
        // 设置数据库端路径
        webSettings.setDatabasePath(cacheDirPath);
        // 设置数据库离线缓存路径
        webSettings.setAppCachePath(cacheDirPath);

        // Starts the page at 70 percent scale.
        mWebView.setInitialScale(70);
        //设置滚动条不可见
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Exposes these objects to page scripts under the given names; the names must match what
        // the pages call.
        mWebView.addJavascriptInterface(new JsCallAndroid(this, 0),
                "JsCallAndroid");
        mWebView.addJavascriptInterface(new VipPayJsCallAndroid(this), "VipPayJsCallAndroid");

    }

    /**
     * 保存webview状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web view's history and state into the same bundle so it can be restored along
        // with the activity.
        mWebView.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any page still loading once the activity is no longer visible.
        mWebView.stopLoading();
    }

    public void setActionBar() {

        // Rebuilds the action bar with the item's name; the first listener leaves the page and the
        // second scrolls the page back to the top. Needs mAdItem to be non-null.
        new ActionBarFactory().initActionbarForSumAct(this, mAdItem.getAdName(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exit();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                smoothScrollToIndex();
            }
        });
    }


    /**
     * 回到顶部
     */
    private void smoothScrollToIndex() {
        mWebView.scrollTo(0, 0);
    }

    /**
     * js调用android函数
     */
    @SuppressLint("HandlerLeak")
    public void jsCallResult() {

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Message codes: 1 applies tvTitle to the title view, 2 does nothing, 3 rebuilds
                // the action bar.
                switch (msg.what) {
                    case 1:
                        tvContent.setText(tvTitle);
                        break;
                    case 2:

                        break;
                    case 3:

                        setActionBar();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {

        // Back first closes a custom view shown by the web view; any other key goes to the web
        // view's own key handling.
        if (keyCoder == KeyEvent.KEYCODE_BACK && mWebView.inCustomView()) {
            mWebView.hideCustomView();
            return true;
        }
        return mWebView.onKeyDown(keyCoder, event);
    }

    public void clearWebViewCache() {

        try {
            // Removes the web view databases, the files-dir cache directory set in setWebSettings,
            // and the web view cache directory; errors are printed and ignored.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            File appCacheFile = new File(
                    getFilesDir().getAbsolutePath() + "/webcache2");
            File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

            if (webviewCacheDir.exists()) {
                Util.deleteFile(webviewCacheDir);
            }

            if (appCacheFile.exists()) {
                Util.deleteFile(appCacheFile);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared while the activity still exists, then the presenter is unregistered
        // after the base teardown.
        clearWebViewCache();
        super.onDestroy();

        mPresenter.unregister();
    }

    public void exit() {

        try {
            // fromWhere 1 uses the shared back handling, 2 opens the main activity on the index
            // list; other values only finish.
            if (fromWhere == 1) {
                IntentUtil.handleBackEvent(Html5PageActivity.this);
            } else if (fromWhere == 2) {
                IntentUtil.toGunDamMainActivity(Html5PageActivity.this, IndexListView.class.getName());
            }
            // Finishing is delayed 800 ms via a Handler on the current thread, after the
            // navigation above has been started.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            finish();
                            break;
                    }
                }
            };
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 800);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (ivBack.getId() == id) {
            // The back button steps back through the page history first and only leaves the
            // activity when there is none.
            if (mWebView.canGoBack()) {//判断是否可回退
                mWebView.goBack();
            } else {
                exit();
            }
        }
        if (tvContent.getId() == id) {
            // Clicking the title rebuilds the action bar through message 3.
            mHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void loadUrlByType() {

        // Without a network the load-state view shows failure and a toast, and no URL is loaded.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            onLoadFailed();
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error3));
        } else {
            if (mAdItem != null) {
                if (tvContent != null) {
                    tvContent.setText(mAdItem.getAdName());
                }
                String url = mAdItem.getAdUrl();
                if (url != null) {
                    HookDetailInfo baseRequestInfo = new HookDetailInfo();
                    baseRequestInfo.setUserId(LoginManager.getInstance().getUid());
                    baseRequestInfo.setUserName(LoginManager.getInstance().getUserName());

                    if (fromWhere == FLAG_NO_ADD_PARAMS) {
                        mWebView.loadUrl(url);
                    } else {
                        String prames = "";
                        try {
                            prames = baseRequestInfo.toPrames();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mWebView.loadUrl(url + (url.contains("?") ? "" : "?") + "&" + prames);
                    }
                } else {
                    // An item without a URL loads an empty string instead of its address.
                    mWebView.loadUrl("");
                }
            }
        }
    }

    @Override
    public void setWebViewUrl(final String url) {

        if (mWebView != null && url != null) {

            mWebView.loadUrl(url);
        }
    }


    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setTitleBarShow(true);
        // Only the item is read again; fromWhere keeps the value read in onCreate.
        mAdItem = (AdResultInfoItem) intent.getSerializableExtra(MyValues.getInstance().TOPIC_TO_HTML5_INTENT);
        loadUrlByType();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so share flows it started can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadSuccess() {
        // A success report is shown as a failure when the network has gone in the meantime.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            mHttpHelper.onLoadSuccess();
        } else {
            onLoadFailed();
        }

    }

    @Override
    public void onLoadComplete() {
        // Unlike onLoadSuccess, completion marks success without checking the network.
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mContext = this;
        // The item and flag are read before the web view is set up, since later loads depend on
        // them.
        mAdItem = (AdResultInfoItem) getIntent().getSerializableExtra(MyValues.getInstance().TOPIC_TO_HTML5_INTENT);
        fromWhere = getIntent().getIntExtra(MyValues.getInstance().TO_AD_FROM_WHERE, 0);
        // The web view is created here because initView reads its frame layout, and jsCallResult
        // must run before anything sends Handler messages.
        mWebView = new HTML5PageWebView(this);
        jsCallResult();
        setWebSettings();
        // 网页里"点击领取"的帮助
        mWebView.addJavascriptInterface(new Html5HelpCallBack(this), "H5HelpCallBack");
        // 网页（连同加载状态视图）放进页面后再设布局，initView 才能在它旁边加状态视图
        View content = getLayoutInflater().inflate(R.layout.activity_html5_page, null);
        ((ViewGroup) content.findViewById(R.id.html5_page_content)).addView(mWebView.getFrameLayout());
        setContentView(content);
    }

}
