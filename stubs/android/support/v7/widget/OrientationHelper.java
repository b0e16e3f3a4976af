package android.support.v7.widget;

/**
 * Stand-in for the support library's android.support.v7.widget.OrientationHelper. android-all's
 * copy in com.android.internal.widget can't be subclassed (its constructor is private); the app
 * only takes the orientation constants, which are that copy's.
 */
public final class OrientationHelper {

    public static final int HORIZONTAL = com.android.internal.widget.OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = com.android.internal.widget.OrientationHelper.VERTICAL;

    private OrientationHelper() {
    }
}
