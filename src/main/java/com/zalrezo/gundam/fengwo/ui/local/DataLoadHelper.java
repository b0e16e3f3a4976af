/*
 * Load helper that supplies its own empty and failed state views, built by LoadstatueViewFactory
 * around the loading content view, with the click listener passed to the constructor.
 */
package com.zalrezo.gundam.fengwo.ui.local;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;

public class DataLoadHelper extends LocalLoadHelper {

    public DataLoadHelper(Context context, View rootView, View.OnClickListener onClick) {
        super(context, rootView, onClick);

    }

    @Override
    public View getLoadEmptyView(View loadingContentView) {
        // With no content view there is nothing to build a state view around, so null is returned;
        // the failed view follows the same rule.
        return loadingContentView != null ? LoadstatueViewFactory.getEmptyViewBlackTextReleased(mContext,
                loadingContentView, mOnClick) : null;
    }

    @Override
    public View getLoadFailedView(View loadingContentView) {
        return loadingContentView != null ? LoadstatueViewFactory.getLoadingFailed(mContext, loadingContentView, mOnClick)
                : null;
    }

}
