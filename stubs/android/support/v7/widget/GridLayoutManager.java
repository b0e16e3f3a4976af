package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's android.support.v7.widget.GridLayoutManager. android-all
 * holds a working copy of it in com.android.internal.widget; this is that class under the support
 * name.
 */
public class GridLayoutManager extends com.android.internal.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
