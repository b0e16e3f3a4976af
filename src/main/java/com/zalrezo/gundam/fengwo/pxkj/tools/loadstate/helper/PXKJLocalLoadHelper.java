/*
 * Supplies the content, loading, failed and empty views for a load-state display. Each view comes
 * from one of three sources in priority order: a delegate helper if one was given, otherwise views
 * passed to the constructor, otherwise views built by LoadstatueViewFactory. Factory views are
 * built only when a content view is set; without one the getters return null. The click listener
 * goes to the failed and empty views that the factory builds.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewHelper;

public class PXKJLocalLoadHelper implements LoadViewHelper.ILoadHelper {
    protected Context mContext;
    protected View mContentView;
    private LoadViewHelper.ILoadHelper mLoadHelper;
    protected View.OnClickListener mOnClick;

    private View mLoading;
    private View mLoadEmptyView;
    private View mLoadFailedView;

    /**
     * With a delegate every getter forwards to it, and mContentView is filled only when
     * getContentView is called.
     */
    public PXKJLocalLoadHelper(Context context, LoadViewHelper.ILoadHelper loadHelper) {
        this.mContext = context;
        this.mLoadHelper = loadHelper;
    }

    public PXKJLocalLoadHelper(Context context, View v, View.OnClickListener onClickListener) {
        this.mContentView = v;
        this.mContext = context;
        this.mOnClick = onClickListener;
    }

    public PXKJLocalLoadHelper(Context context, View contentView, View loading, View loadEmptyView, View loadFailedView, View.OnClickListener onClickListener) {
        this.mContentView = contentView;
        this.mContext = context;
        this.mOnClick = onClickListener;

        this.mLoading = loading;
        this.mLoadEmptyView = loadEmptyView;
        this.mLoadFailedView = loadFailedView;
    }

    @Override
    public View getContentView() {
        if (this.mLoadHelper != null) {
            this.mContentView = this.mLoadHelper.getContentView();
        }
        return this.mContentView;
    }


    @Override
    public View getLoadingView(View parentView) {
        // Example: with the three-argument constructor and a non-null content view, each call
        // builds a new factory loading view, because the result is not cached.
        return this.mLoadHelper == null ? (this.mLoading == null ? (this.mContentView == null ? null : LoadstatueViewFactory.getLoadLoadingViewNew(this.mContext, parentView)) : this.mLoading) : this.mLoadHelper.getLoadingView(parentView);
    }

    @Override
    public View getLoadFailedView(View parentView) {
        return this.mLoadHelper == null ? (this.mLoadFailedView == null ? (this.mContentView == null ? null : LoadstatueViewFactory.getLoadFailedViewNew(this.mContext, parentView, this.mOnClick)) : this.mLoadFailedView) : this.mLoadHelper.getLoadFailedView(parentView);
    }


    @Override
    public View getLoadEmptyView(View parentView) {
        return this.mLoadHelper == null ? (this.mLoadEmptyView == null ? (this.mContentView == null ? null : LoadstatueViewFactory.getLoadEmptyViewNew(this.mContext, parentView, this.mOnClick)) : this.mLoadEmptyView) : this.mLoadHelper.getLoadEmptyView(parentView);
    }
}
