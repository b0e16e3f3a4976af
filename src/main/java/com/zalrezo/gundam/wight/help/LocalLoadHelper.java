package com.zalrezo.gundam.wight.help;

import android.content.Context;
import android.view.View;

import com.kaopu.core.basecontent.loadstate.helper.LoadViewHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;

/**
 * 给出内容视图和加载中、加载失败、无数据视图。依次取: 构造时传入的,
 * 没有内容视图时为 null, 否则用 LoadstatueViewFactory 的默认视图(失败和无数据视图点击时调 mOnClick 重试)。
 */
public class LocalLoadHelper implements LoadViewHelper.ILoadHelper {

    protected Context mContext;
    protected View mContentView;
    protected View.OnClickListener mOnClick;
    private View mLoading;
    private View mLoadEmptyView;
    private View mLoadFailedView;
    /**
     * 为 false 时不显示加载中视图
     */
    private boolean mShowLoading = true;

    public LocalLoadHelper(Context context, View contentView, View.OnClickListener onClick) {
        this.mContext = context;
        this.mContentView = contentView;
        this.mOnClick = onClick;
    }

    /**
     * showLoading 为 false 时不用加载中视图
     */
    public LocalLoadHelper(Context context, View contentView, View.OnClickListener onClick, boolean showLoading) {
        this(context, contentView, onClick);
        this.mShowLoading = showLoading;
    }

    public LocalLoadHelper(Context context, View contentView, View loading, View loadEmptyView,
                           View loadFailedView, View.OnClickListener onClick) {
        this.mContext = context;
        this.mContentView = contentView;
        this.mOnClick = onClick;
        this.mLoading = loading;
        this.mLoadEmptyView = loadEmptyView;
        this.mLoadFailedView = loadFailedView;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    public View getLoadingView(View contentView) {
        if (!mShowLoading) {
            return null;
        } else if (mLoading != null) {
            return mLoading;
        } else if (mContentView == null) {
            return null;
        }
        return LoadstatueViewFactory.getLoadLoadingViewNew(mContext, contentView);
    }

    @Override
    public View getLoadFailedView(View contentView) {
        if (mLoadFailedView != null) {
            return mLoadFailedView;
        } else if (mContentView == null) {
            return null;
        }
        return LoadstatueViewFactory.getLoadFailedViewNew(mContext, contentView, mOnClick);
    }

    @Override
    public View getLoadEmptyView(View contentView) {
        if (mLoadEmptyView != null) {
            return mLoadEmptyView;
        } else if (mContentView == null) {
            return null;
        }
        return LoadstatueViewFactory.getLoadEmptyViewNew(mContext, contentView, mOnClick);
    }
}
