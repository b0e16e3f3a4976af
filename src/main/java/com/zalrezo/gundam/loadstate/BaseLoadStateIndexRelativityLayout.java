/*
 * Home-page variant of the load-state layout that lays its loading view over content that stays
 * visible and drives a WaitProgressView inside it. showLoadStart starts the progress, and each end
 * state (empty, failed, success) lets the parent swap views and then hides it. The loading view
 * swallows touches so the content underneath cannot be used while loading.
 */
package com.zalrezo.gundam.loadstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.view.WaitProgressView;

/**
 * 页面加载状态的封装类，首页需要单独用到
 * 
 */
public abstract class BaseLoadStateIndexRelativityLayout extends
        BaseLoadStateRelativityLayout {

    public BaseLoadStateIndexRelativityLayout(Context context) {
        super(context);
    }

    public BaseLoadStateIndexRelativityLayout(Context mContext,
                                              AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
    }

    public BaseLoadStateIndexRelativityLayout(Context context,
                                              AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void showLoadStart() {
        // Unlike the other states, content stays visible beneath the loading view; all four views
        // must exist, as none is null-checked.
        mLoadFailedView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        WaitProgressView mPrg = (WaitProgressView) mLoadingView
                .findViewById(R.id.wait_prg);
        mPrg.show();
    }

    @Override
    public void showLoadEmpty() {
        super.showLoadEmpty();
        stopWaitPop();
    }

    @Override
    public void showLoadFailed() {
        super.showLoadFailed();
        stopWaitPop();
    }

    @Override
    public void showLoadSuccess() {
        super.showLoadSuccess();
        stopWaitPop();
    }

    /**
     * Finds the progress view by id on each call, so the loading layout must contain
     * R.id.wait_prg.
     */
    private void stopWaitPop() {
        WaitProgressView mPrg = ((WaitProgressView) mLoadingView
                .findViewById(R.id.wait_prg));
        mPrg.hide();
    }

    @Override
    public View getLoadingView() {
        View mLoadingView;
        if (mContentView != null) {
            mLoadingView = LoadstatueViewFactory.getLoadingViewForIndex(
                    getContext(), mContentView);
            // Returning true consumes every touch, so none reaches the content beneath.
            mLoadingView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            mLoadingView = null;
        }
        return mLoadingView;
    }
}
