package android.support.v4.view;

import android.view.Gravity;

/**
 * Stand-in for the support library's android.support.v4.view.GravityCompat: the relative
 * gravity START, as the framework defines it.
 */
public final class GravityCompat {

    public static final int START = Gravity.START;

    private GravityCompat() {
    }
}
