package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity. No screen of the app extends it; Glide 3.7
 * names it in its with(...) overloads and its instanceof checks, so the type must exist.
 */
public class FragmentActivity extends Activity {

    private final FragmentManager supportFragmentManager = new FragmentManager();

    public FragmentManager getSupportFragmentManager() {
        return supportFragmentManager;
    }
}
