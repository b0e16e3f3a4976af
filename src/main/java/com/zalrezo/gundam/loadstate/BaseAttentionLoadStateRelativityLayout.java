/*
 * Variant of the load-state layout with its own failed and empty views: a tap on the failed view
 * reruns firstdata, while a tap on the empty view opens the main activity with IndexListView's
 * class name instead of reloading. The loading view and network listening are inherited unchanged
 * from BaseLoadStateRelativityLayout.
 */
package com.zalrezo.gundam.loadstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;

/**
 * 页面加载状态的封装类
 * 
 */
public abstract class BaseAttentionLoadStateRelativityLayout extends
        BaseLoadStateRelativityLayout {

    public BaseAttentionLoadStateRelativityLayout(Context context) {
        super(context);
    }

    public BaseAttentionLoadStateRelativityLayout(Context mContext,
                                                  AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
    }

    public BaseAttentionLoadStateRelativityLayout(Context context,
                                                  AttributeSet attrs) {
        super(context, attrs);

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
            mEmptyView = LoadstatueViewFactory
                    .getLoadAttentionEmpty(getContext(), mContentView,
                            new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // Navigates instead of calling firstdata, so this empty state
                                    // offers no retry.
                                    IntentUtil.toGunDamMainActivity(getContext(),IndexListView.class.getName());
                                }
                            });
        } else {
            mEmptyView = null;
        }
        return mEmptyView;
    }
}
