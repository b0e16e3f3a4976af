/*
 * Base view-group form of the HTTP load-state screen, parallel to BaseLoadStateActivity. It builds
 * the loading, failed and empty views over mContentView, retries via firstdata from the failed and
 * empty views, and lazily creates one ActivityHttpHelper with itself as parser and UI listener. A
 * connectivity receiver is registered while the view is attached to a window and removed on
 * detach. Unlike the activity, it reloads on every broadcast that reports an available network.
 */
package com.zalrezo.gundam.loadstate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.LoadstateHttpRelativityLayout;

/**
 * 页面加载状态的封装类
 * 
 */
public abstract class BaseLoadStateRelativityLayout extends
        LoadstateHttpRelativityLayout implements IAnalysisJson,
        IUIDataListener {
    /**
     * Null until the first loadData, then reused for later loads.
     */
    protected ActivityHttpHelper mActivityHttpHelper;

    public BaseLoadStateRelativityLayout(Context context) {
        super(context);
    }

    public BaseLoadStateRelativityLayout(Context mContext, AttributeSet attrs,
            int defStyle) {
        super(mContext, attrs, defStyle);
    }

    public BaseLoadStateRelativityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public View getLoadingView() {
        View mLoadingView;
        if (mContentView != null) {
            mLoadingView = LoadstatueViewFactory.getLoadingView1(getContext(),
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
            mLoadFailedView = LoadstatueViewFactory.getLoadingFailed(
                    getContext(), mContentView, new OnClickListener() {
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
            mEmptyView = LoadstatueViewFactory.getLoadEmpty(getContext(),
                    mContentView, new OnClickListener() {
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
        if (null == mActivityHttpHelper) {
            mActivityHttpHelper = new ActivityHttpHelper(this, this);
        }
        // Always starts from page 1.
        loadData(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so a view that is never attached never listens, and
        // each attach is balanced by the unregister on detach.
        mNetWorkBroadcastReceiver.registerReceiver(mContext,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mNetWorkBroadcastReceiver.unregisterReceiver();
    }

    /**
     * 联网
     */
    public void connectNetWorkConnect() {
        firstdata();
    }

    /**
     * 断网 子类可根据需求选择重写
     */
    public void disconnectNetWork() {
    }

    /**
     * 网络变化监听
     */
    private com.kaopu.core.basecontent.receiver.BroadcastReceiver mNetWorkBroadcastReceiver = new com.kaopu.core.basecontent.receiver.BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Uses the inherited mContext, the same context the receiver was registered with;
                // a null active network counts as unavailable.
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager
                        .getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    // 网络可用
                    connectNetWorkConnect();
                } else {
                    // 网络不可用
                    disconnectNetWork();
                }
            }
        }
    };
}
