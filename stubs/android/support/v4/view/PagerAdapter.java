package android.support.v4.view;

/**
 * Stand-in for the support library's android.support.v4.view.PagerAdapter. android-all holds a
 * working copy of it in com.android.internal.widget; this is that class under the support name.
 */
public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
