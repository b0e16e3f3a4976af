/*
 * Shows a tip page in a WebView under a title bar, with an action button below it, all driven by
 * the TipInfo inside the VipAdResultInfo from HeartAndPermManager. initView inflates the layout
 * and finds the views, and initData needs those views: it configures the WebView, then builds an
 * HttpHelper whose retry click and load path both end in loadWebUrl. The WebViewClient forwards
 * page start, finish and error to that helper's onLoadStart, onLoadSuccess and onLoadFailed. The
 * button toggles between the tip's BtnText and BtnVisitedText labels; on the first it hands the
 * tip's command to AdOnClick, on the second it only restores its look.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.AppInfo;
import com.zalrezo.gundam.fengwo.bean.TipInfo;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.ui.help.ScriptTopRaqViewHelp;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.PackageUtil;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;
import com.kaopu.core.utils.jsons.JsonUtil;

/**
 * 脚本详情页面WebView控件
 *
 */
public class ScriptWebView extends BaseView{

    private WebView mWebView;
    /**
     * Receives the page's start, success and failure events from the WebViewClient; it is read
     * only inside those callbacks.
     */
    private HttpHelper mHttpHelper;
    private LinearLayout mContainer;//加载到线性布局
    private LinearLayout mEventBtn;
    private TextView mBtnTV;
    private ImageView         mLoadingView;
    /**
     * Tip shown by the last successful loadWebUrl; null until then, and clicks on the button do
     * nothing while it is null.
     */
    private TipInfo mTipInfo;
    private String fromStr;
    /**
     * Set by onReceivedError and cleared at each page start, so a failed page is not reported as a
     * success when onPageFinished follows.
     */
    private boolean isError;
    private TextView  mGoVipTv;//消费offer  试玩offer 开通VIP的文本提示
    private TextView  mMsgTv;
    private ScriptTopRaqViewHelp mTopHelp;
    public ScriptWebView(Context context) {
        super(context);
    }

    public ScriptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_web_view,this);
        mTopHelp = new ScriptTopRaqViewHelp(findViewById(R.id.script_top_view));
        mEventBtn = (LinearLayout) findViewById(R.id.eventBtn);
        mContainer = (LinearLayout) findViewById(R.id.container);
        mEventBtn.setBackgroundResource(R.drawable.common_one_btn);

        mWebView = (WebView) findViewById(R.id.scriptWebView);
        mLoadingView = (ImageView) findViewById(R.id.loadingView);

        mBtnTV = (TextView) findViewById(R.id.btnName);
    }


    @Override
    public void initData() {
        setWebSettings();

        // The retry click and ILoadData.loadData both call loadWebUrl, so a retry reads the
        // current tip again instead of reusing the last URL.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(
                BaseApplication.getInstance(), mContainer, null, null,
                null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWebUrl();
            }
        }), new ILoadData() {

            @Override
            public void loadData(int page) {
                loadWebUrl();
            }
        });

        mHttpHelper.firstdata();
    }

    /**
     * Copies the tip's title and button label into the views and loads its TipUrl; with no result
     * info or no TipInfo it does nothing, so no page callbacks fire and mTipInfo keeps its old
     * value.
     */
    private void loadWebUrl() {
        VipAdResultInfo info =  HeartAndPermManager.getInstance().getVipAdResultInfo();
        if(info!=null&&info.TipInfo!=null){
            mTipInfo  = info.TipInfo;
            mTopHelp.setData(mTipInfo.TipTitle);
            mBtnTV.setText(mTipInfo.BtnText);
            mWebView.loadUrl(mTipInfo.TipUrl);
        }
    }

    @Override
    public void initListener() {
        mEventBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label itself is the button's state: it is compared against BtnText and
                // BtnVisitedText to pick the branch.
                String btnName = mBtnTV.getText().toString();
                if(mTipInfo!=null){
                    if(TextUtils.equals(btnName, mTipInfo.BtnText)){
                        // Kept so the field can be restored after an APP command swaps in the
                        // package name below.
                        String originalArg = mTipInfo.OpCommandArg;
                        if(TextUtils.equals(mTipInfo.OpCommand,"APP") ){
                            // For APP commands the argument holds JSON for an AppInfo; if parsing
                            // yields null the click is dropped with no visual change.
                            AppInfo mAppInfo = JsonUtil.parsData(mTipInfo.OpCommandArg,AppInfo.class);
                            if(mAppInfo==null){
                                return;
                            }
                            boolean isInstall = PackageUtil.isPackageInstalled(BaseApplication.getInstance(),mAppInfo.PackageName);
                            if(!isInstall){
                                MyToast.showToast(BaseApplication.getInstance(),mAppInfo.AppName+"未安装");
                                return;
                            }else{
                                // Temporary swap so btnEventMethod sends only the package name;
                                // restored right after the call, so the next click parses the JSON
                                // again.
                                mTipInfo.OpCommandArg = mAppInfo.PackageName;
                            }

                        }
                        // Switches to the visited state first: loading gif shown, grey background
                        // and BtnVisitedText label.
                        GlideManager.glideForLocalGif(getContext(), mLoadingView, R.drawable.pop_loading_for_btn);
                        mBtnTV.setText(mTipInfo.BtnVisitedText);
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEventBtn.setBackgroundResource(R.drawable.zs_c_m_grey_btn);
                        btnEventMethod();
                        mTipInfo.OpCommandArg = originalArg;
                    }else if(TextUtils.equals(btnName, mTipInfo.BtnVisitedText)){
                        mEventBtn.setBackgroundResource(R.drawable.common_one_btn);
                        mBtnTV.setText(mTipInfo.BtnText);
                        mLoadingView.setVisibility(View.GONE);
                    }
                }

            }
        });

    }


    /**
     * Builds an ad item from the tip's command, title and argument and passes it to
     * AdOnClick.popToNewAd together with the fixed value 3.
     */
    private void btnEventMethod(){

        AdBaseInfo item = new AdBaseInfo();
        item.Command = mTipInfo.OpCommand;
        item.Title   = mTipInfo.TipTitle;
        item.CommandArgs = mTipInfo.OpCommandArg;

        new AdOnClick().popToNewAd(getContext(), item, 3);
    }
    /***
     * 对WebView的属性进行设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings() {

        WebSettings webSettings = mWebView.getSettings();
        // 设置WebView能够执行javascript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        // 是否允许访问文件
        webSettings.setAllowFileAccess(true);
        // 是否可以缩放
        webSettings.setBuiltInZoomControls(false);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(false);

        // 设置支持 Application Caches,不设置，H5的缓存就不会起作用
        webSettings.setAppCacheEnabled(true);

        // Each load goes to the network and skips the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置 DombStorage
        webSettings.setDomStorageEnabled(false);
        // 关闭Database缓存
        webSettings.setDatabaseEnabled(false);

        // The page starts at 70 percent scale.
        mWebView.setInitialScale(70); //手机、平板显示百分比
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(0);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset here so an error from an earlier load cannot block success reporting for
                // this one.
                isError = false;
                mHttpHelper.onLoadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skipped after an error, since onReceivedError has already reported failure.
                if(!isError){
                    // A page can finish without a reported error while offline, so failure is also
                    // reported when no network is available.
                    if(NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())){
                        mHttpHelper.onLoadSuccess();
                    }else{
                        mHttpHelper.onLoadFailed();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
                mHttpHelper.onLoadFailed();
            }
        });
    }

}
