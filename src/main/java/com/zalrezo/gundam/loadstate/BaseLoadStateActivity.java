/*
 * Base activity that ties an HTTP-backed load-state screen to lifecycle bookkeeping. It builds
 * loading, failed and empty views over the content view, with failed and empty taps rerunning
 * firstdata, and creates its ActivityHttpHelper lazily on the first loadData. A connectivity
 * receiver lives from onCreate to onDestroy and reloads only after a loss of network has been
 * seen. onResume and onPause bracket page statistics, onStop and onResume together report a return
 * from background once, and every activity result is forwarded to UMShareAPI.
 */
package com.zalrezo.gundam.loadstate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.tools.push.manager.UMMpushManager;
import com.zalrezo.gundam.tools.reyun.RYManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.LoadstateHttpActivity;
import com.reyun.sdk.ReYunGame;
import com.umeng.socialize.UMShareAPI;

/**
 * 页面加载状态的封装类
 * 
 */
public abstract class BaseLoadStateActivity extends LoadstateHttpActivity
        implements IAnalysisJson, IUIDataListener  {
    /**
     * Null until the first loadData, which creates it with this activity as both JSON parser and
     * UI listener.
     */
    protected ActivityHttpHelper mActivityHttpHelper;

    /**
     * Starts true so the first resume reports nothing; cleared in onStop when the app is no longer
     * in the foreground.
     */
    boolean isActive = true;

    @Override
    public View getLoadingView() {
        View mLoadingView;
        if (mContentView != null) {
            mLoadingView = LoadstatueViewFactory.getLoadingView1(this,
                    mContentView);
        } else {
            mLoadingView = null;
        }
        return mLoadingView;
    }

    @Override
    public View getLoadFailedView() {
        View mLoadFailedView;
        if (mContentView != null) {
            mLoadFailedView = LoadstatueViewFactory.getLoadingFailed(this,
                    mContentView, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            firstdata();
                        }
                    });
        } else {
            mLoadFailedView = null;
        }
        return mLoadFailedView;
    }

    @Override
    public View getEmptyView() {
        View mEmptyView;
        if (mContentView != null) {
            mEmptyView = LoadstatueViewFactory.getLoadEmpty(this, mContentView,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            firstdata();
                        }
                    });
        } else {
            mEmptyView = null;
        }
        return mEmptyView;
    }


    @Override
    public void loadData() {
        // The helper is kept across reloads, so repeated loadData calls share one instance;
        // loading always starts at page 1.
        if (null == mActivityHttpHelper) {
            mActivityHttpHelper = new ActivityHttpHelper(this, this);
        }
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so the receiver lives exactly as long as the
        // activity.
        mNetWorkBroadcastReceiver.unregisterReceiver();
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mNetWorkBroadcastReceiver.registerReceiver(this, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        UMMpushManager.getInstance().addActivityPush(this);
    }

    /**
     * Reloads via firstdata and clears isCanLoad, so further availability broadcasts do nothing
     * until the network is lost again.
     */
    public void connectNetWorkConnect() {
        firstdata();
        isCanLoad = false;
    }

    public void disconnectNetWork() {
    }

    /**
     * Starts false, so availability broadcasts arriving before any loss of network never reload.
     */
    private boolean isCanLoad = false;

    @Override
    public void onResume() {
        super.onResume();
        // homeResutClass is static and ends up holding the class of the most recently resumed
        // activity.
        IntentUtil.toScriptService(this, 2);
        IntentUtil.homeResutClass = getClass();
        MobClickManager.onPageStart(getClass().getSimpleName());
        // Example: home is pressed, onStop sees the app in the background and clears isActive; the
        // next onResume reports once and sets it back.
        if (!isActive) {
            RYManager.statistActivity(this);
            isActive = true;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if(!ReYunGame.isAppOnForeground()){
            isActive=false;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobClickManager.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 网络变化监听
     */
    private com.kaopu.core.basecontent.receiver.BroadcastReceiver mNetWorkBroadcastReceiver = new com.kaopu.core.basecontent.receiver.BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A null active network is treated the same as an unavailable one.
                ConnectivityManager connectivityManager = (ConnectivityManager) BaseLoadStateActivity.this
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager
                        .getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    // 网络可用
                    if (isCanLoad) {
                        // 联网，所以从新加载数据
                        connectNetWorkConnect();
                    }
                } else {
                    // 网络不可用，调取子类重写方法
                    isCanLoad = true;
                    disconnectNetWork();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever the request or result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
