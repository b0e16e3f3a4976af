/*
 * DefaultSwipeRefreshLayout subclass with only the (Context, AttributeSet) constructor, the one
 * layout inflation uses.
 */
package com.zalrezo.gundam.fengwoscript.ui.local;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.core.widget.load.swiperefresh.DefaultSwipeRefreshLayout;

public class LocalDefaultSwipeRefreshLayout extends DefaultSwipeRefreshLayout {

    public LocalDefaultSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
