/*
 * Hosts a web page whose address comes from a TopicsInfo intent extra, and reports app download
 * and install progress back to that page through JavaScript. onCreate reads the extras, inflates
 * the layout, creates the message handler, configures the WebView and registers three broadcast
 * receivers, in that order. Download broadcasts, package-install broadcasts and getDownStatus each
 * turn a status into a what=2 message on mHandler, which calls the page's downIos function with a
 * URL and a numeric status code. mPackUrls remembers each package's download URL, because an
 * install broadcast carries only the package name. onDestroy deletes the WebView cache files and
 * unregisters the receivers.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.constants.IntentExtraConstants;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.HTML5WebView;
import com.zalrezo.util.MD5Util;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 申请暑期玩赚activiy 欢迎页面
 */
public class SummerWebOfWelcomePageActivity extends BaseActionbarActivity {
    private HTML5WebView mWebView;
    private View mLoadView;
    private LinearLayout llayWebViewKe;
    private TopicsInfo mInfo;
    /**
     * Directory under the app's files dir; setWebSettings points the WebView database and app
     * cache here, and clearWebViewCache deletes it.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache"; //缓存目录名
    /**
     * Read from the intent in onCreate with a default of 1; only the value 1 makes exit call
     * IntentUtil.handleBackEvent.
     */
    private int fromWhere;
    /**
     * Created in jsCallResult, which runs in onCreate before the receivers are registered, so the
     * receivers have a handler to post to.
     */
    private Handler mHandler;
    /**
     * Maps package name to download URL. Receivers and getDownStatus write to it, and
     * PACKAGE_ADDED reads it, so it is wrapped in a synchronized map.
     */
    private final Map<String, String> mPackUrls = Collections.synchronizedMap(new HashMap<String, String>());

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }


    /**
     * Gives the page JavaScript, file access and DOM/database storage. It fixes the zoom, hides
     * the scroll bars and starts at a scale of 70 percent.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings() {
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The same path is used for database and app cache, so one directory delete in
        // clearWebViewCache removes both.
        String dir12 = this.getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME;
        webSettings.setDatabasePath(dir12);
        webSettings.setAppCachePath(dir12);
        mWebView.setInitialScale(70);
        // 设置滚动条风格（滚动条样式）
        mWebView.setHorizontalScrollBarEnabled(false);// 水平滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(0);
        // Page script reaches the JsCallAndroid object through the global name "JsCallAndroid".
        mWebView.addJavascriptInterface(new JsCallAndroid(this, 2), "JsCallAndroid");
    }

    /**
     * The install filter needs the "package" data scheme because package broadcasts carry a
     * package: URI as their data; without it they would not match. All three receivers are
     * unregistered in onDestroy.
     */
    private void registerReceiver() {
        jsResultReceiver.registerReceiver(this, new IntentFilter("JS_CALL_RESULT"));
        mDownloadReceiver.registerReceiver(this, new IntentFilter("SEND_DOWN_ACTION"));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addDataScheme("package");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        mInstallReceiver.registerReceiver(this, intentFilter);
    }

    /**
     * Every client callback except onFormResubmission just defers to WebViewClient. The request
     * parameters are joined with "&", so mInfo's URL is expected to already hold a query string.
     * If toPrames throws, prames stays empty and the URL ends in a bare "&".
     */
    @Override
    public void initData() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Sending dontResend tells the WebView not to repost form data when a POST page is
                // reloaded.
                dontResend.sendToTarget();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        setActionBar();
        //组合参数
        BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
        String prames = "";
        try {
            prames = baseRequestInfo.toPrames();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        //打开webview
        mWebView.loadUrl(mInfo.getUrl() + "&" + prames);
    }

    /**
     * The first listener closes the activity, and the second scrolls the page back to the top.
     */
    public void setActionBar() {
        ActionBarFactory factory = new ActionBarFactory();
        factory.initActionbarForSumAct(this, mInfo.getSTitle(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SummerWebOfWelcomePageActivity.this.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smoothScrollToIndex();
                    }
                });
    }

    private void smoothScrollToIndex() {
        mWebView.scrollTo(0, 0);
    }

    /**
     * Only messages with what=2 are handled. Each one calls the page's downIos(url, code)
     * function. For example, a URL U with status PAUSE becomes javascript:downIos("U","4"). An
     * empty or null URL skips the call, as happens when a package is installed whose URL was never
     * recorded.
     */
    @SuppressLint("HandlerLeak")
    public void jsCallResult() {
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        DownloadApkInfo apkInfo = (DownloadApkInfo) msg.obj;
                        String mUrl = apkInfo.getUrl();
                        if (!TextUtils.isEmpty(mUrl)) {
                            // The URL is placed between double quotes exactly as received, and the
                            // status is passed as a string of the getEnumNum code.
                            mWebView.loadUrl("javascript:downIos(" + '"' + mUrl + '"' + "," + '"'
                                    + getEnumNum(apkInfo.getDownloadStatue()) + '"' + ")");
                        }
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Each JS_CALL_RESULT broadcast replaces mHandler with a new handler. Messages already queued
     * are still delivered by the handler that received them.
     */
    BroadcastReceiver jsResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            jsCallResult();
        }
    };

    //下载监听
    BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The URL is stored before the message is posted, so a later PACKAGE_ADDED for this
            // package can report it.
            DownloadApkInfo down = (DownloadApkInfo) intent.getSerializableExtra(Constants.DOWDINFO_KEY);
            if (down != null) {
                mPackUrls.put(down.getPackName(), down.getUrl());
                Message message = new Message();
                message.what = 2;
                message.obj = down;
                mHandler.sendMessage(message);
            }
        }
    };

    //安装监听
    BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data string has the form "package:a.b", and index 1 of the split on ":" is the
            // package name.
            String packName = intent.getDataString();
            packName = packName.split(":")[1];
            if (packName != null) {

                if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                    DownloadApkInfo down = new DownloadApkInfo();
                    down.setPackName(packName);
                    down.setDownloadStatue(DownloadStatueEnum.NON);
                    CLog.sysout("卸载完成--系统卸载包名=" + packName);

                }
                // The install is reported as OPEN with the remembered URL. After that, the
                // downloaded APK, named by the MD5 of the package name, is deleted from
                // Constants.APK_FILE.
                if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                    DownloadApkInfo down = new DownloadApkInfo();
                    down.setPackName(packName);
                    down.setDownloadStatue(DownloadStatueEnum.OPEN);
                    down.setUrl(mPackUrls.get(packName));


                    Message message = new Message();
                    message.what = 2;
                    message.obj = down;
                    mHandler.sendMessage(message);

                    CLog.sysout("安装完成--系统安装包名=" + packName);

                    Util.DeleteFolder(Constants.APK_FILE + "/" + MD5Util.MD5(packName) + ".apk");
                }

            }
        }
    };

    /**
     * Takes the same path as a download broadcast: it records the URL, then posts a what=2 message
     * so the page is updated on the handler's thread.
     */
    public void getDownStatus(String packname, String url, DownloadStatueEnum statue) {
        DownloadApkInfo down = new DownloadApkInfo();
        down.setPackName(packname);
        down.setDownloadStatue(statue);
        down.setUrl(url);
        mPackUrls.put(packname, url);
        Message message = new Message();
        message.what = 2;
        message.obj = down;
        mHandler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared before the receivers are unregistered and before super.onDestroy
        // runs.
        clearWebViewCache();
        jsResultReceiver.unregisterReceiver();
        mDownloadReceiver.unregisterReceiver();
        mInstallReceiver.unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Maps a status to the code the page's downIos expects: DOWNLOAD 0, NON 1, INSTALL 2, FAILED
     * 3, PAUSE 4, OPEN 5. Any other value, null included, gives 99.
     */
    private int getEnumNum(DownloadStatueEnum downloadstatue) {
        if (downloadstatue == DownloadStatueEnum.DOWNLOAD) {
            return 0;
        }
        if (downloadstatue == DownloadStatueEnum.NON) {
            return 1;
        }
        if (downloadstatue == DownloadStatueEnum.INSTALL) {
            return 2;
        }
        if (downloadstatue == DownloadStatueEnum.FAILED) {
            return 3;
        }
        if (downloadstatue == DownloadStatueEnum.PAUSE) {
            return 4;
        }
        if (downloadstatue == DownloadStatueEnum.OPEN) {
            return 5;
        }
        return 99;
    }

    /**
     * The inflated loading view is reused while mLoadView is set and given a transparent
     * background. Errors are swallowed, such as the exception thrown when the view is added while
     * it still has a parent.
     */
    private void addLoadView() {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            if (mLoadView == null) {
                mLoadView = inflater.inflate(R.layout.viewfactory_info_loading_view,
                        null);
                mLoadView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            llayWebViewKe.addView(mLoadView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing mLoadView makes the next addLoadView inflate a fresh view.
     */
    private void removeLoadView() {
        if (mLoadView != null) {
            llayWebViewKe.removeView(mLoadView);
            mLoadView = null;
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearWebViewCache() {
        //清除数据库方法一：
        try {
            // Deletes the two named WebView databases, then the webviewCache dir under the cache
            // dir and the /webcache dir from setWebSettings. Any failure is only printed.
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
            File filePath = new File(this.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
            String dir9 = this.getCacheDir().getAbsolutePath() + "/webviewCache";
            File webviewCacheDir = new File(dir9);
            if (webviewCacheDir.exists()) {
                Util.deleteFile(webviewCacheDir);
            }
            if (filePath.exists()) {
                Util.deleteFile(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a full-screen custom view and consumes the key. Otherwise it runs exit
        // and still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.inCustomView()) {
                mWebView.hideCustomView();
                return true;
            }
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back/forward list in the saved-instance bundle.
        mWebView.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any page load in progress once the activity is no longer visible.
        mWebView.stopLoading();
    }

    /**
     * Closes the activity.
     */
    public void isLogin() {
        this.finish();
    }

    /**
     * When fromWhere is 1, IntentUtil.handleBackEvent runs first. The finish itself is posted to a
     * new handler and runs about 100 ms later.
     */
    public void exit() {
        try {
            if (fromWhere == 1) {
                IntentUtil.handleBackEvent(this);
            } else if (fromWhere == 2) {

            } else if (fromWhere == 3) {

            }

            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    SummerWebOfWelcomePageActivity.this.finish();
                }
            };
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The order matters here. mInfo and fromWhere must be read before initData and exit use
        // them, and mHandler must exist before any receiver can post to it.
        super.onCreate(bundle);
        mInfo = (TopicsInfo) getIntent().getSerializableExtra(IntentExtraConstants.SUMMER_INFO_KEY);
        fromWhere = getIntent().getIntExtra(IntentExtraConstants.FROM_WHERE, 1);
        View content = LayoutInflater.from(this).inflate(R.layout.activity_summer_web, null);
        mWebView = (HTML5WebView) content.findViewById(R.id.web_view_ad);
        llayWebViewKe = (LinearLayout) content.findViewById(R.id.llay_webview_ke);
        jsCallResult();
        setWebSettings();
        registerReceiver();
        // 设布局时 initData 打开网页
        setContentView(content);
    }

}
