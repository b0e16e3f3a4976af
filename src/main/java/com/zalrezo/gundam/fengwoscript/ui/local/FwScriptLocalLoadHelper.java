/*
 * Supplies the content, loading, failed and empty views for LoadViewHelper. Each getter picks its
 * source in the same order. It uses a delegate ILoadHelper if one was given, then a view passed to
 * the constructor, then null when no content view is stored, and otherwise a view built by
 * LoadstatueViewFactory around the argument. The failed and empty defaults receive the click
 * listener; the loading default does not.
 */
package com.zalrezo.gundam.fengwoscript.ui.local;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewHelper;

public class FwScriptLocalLoadHelper implements LoadViewHelper.ILoadHelper {


    protected Context mContext;
    protected View mContentView;
    protected View.OnClickListener mOnClick;
    private LoadViewHelper.ILoadHelper mLoadHelper;
    private View mLoading;
    private View mLoadEmptyView;
    private View mLoadFailedView;

    /**
     * With no state views given, every state view comes from the factory, built on demand from the
     * content view.
     */
    public FwScriptLocalLoadHelper(Context mContext,
                                   View mContentView, View.OnClickListener mOnClick) {
        super();
        this.mContentView = mContentView;
        this.mContext = mContext;
        this.mOnClick = mOnClick;
    }

    /**
     * Hands every getter to the given helper; mContentView stays null until getContentView copies
     * the helper's view.
     */
    public FwScriptLocalLoadHelper(Context mContext, LoadViewHelper.ILoadHelper iLoadHelper) {
        super();
        this.mContext = mContext;
        this.mLoadHelper = iLoadHelper;
    }


    public FwScriptLocalLoadHelper(Context mContext, View mContentView,
                                   View mLoading, View mLoadEmptyView, View mLoadFailedView, View.OnClickListener mOnClick) {
        super();
        this.mContentView = mContentView;
        this.mContext = mContext;
        this.mOnClick = mOnClick;
        this.mLoading = mLoading;
        this.mLoadEmptyView = mLoadEmptyView;
        this.mLoadFailedView = mLoadFailedView;
    }

    /**
     * Copies the delegate's content view into mContentView on every call before returning it.
     */
    @Override
    public View getContentView() {
        if (mLoadHelper != null) {
            mContentView = mLoadHelper.getContentView();
        }
        return mContentView;
    }

    @Override
    public View getLoadingView(View contentView) {

        if (mLoadHelper != null) {
            return mLoadHelper.getLoadingView(contentView);
        } else if (mLoading != null) {
            return mLoading;
        } else if (mContentView == null) {
            return null;
        } else {
            return LoadstatueViewFactory.getLoadLoadingViewNew(mContext,
                    contentView);
        }

    }

    @Override
    public View getLoadFailedView(View contentView) {
        if (mLoadHelper != null) {
            return mLoadHelper.getLoadFailedView(contentView);
        } else if (mLoadFailedView != null) {
            return mLoadFailedView;
        } else if (mContentView == null) {
            return null;
        } else {
            // Unlike the loading default, the failed and empty defaults get mOnClick so the owner
            // can react to a tap on them.
            return LoadstatueViewFactory.getLoadFailedViewNew(mContext,
                    contentView, mOnClick);
        }
    }

    @Override
    public View getLoadEmptyView(View contentView) {
        if (mLoadHelper != null) {
            return mLoadHelper.getLoadEmptyView(contentView);
        } else if (mLoadEmptyView != null) {

            return mLoadEmptyView;

        } else if (mContentView == null) {
            return null;
        } else {
            return LoadstatueViewFactory.getLoadEmptyViewNew(mContext,
                    contentView, mOnClick);
        }

    }
}
