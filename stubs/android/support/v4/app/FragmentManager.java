package android.support.v4.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the support library's FragmentManager: keeps the fragments added by tag, as Glide
 * 3.7 looks them up. Nothing in the app uses support fragments.
 */
public class FragmentManager {

    final Map<String, Fragment> byTag = new HashMap<>();

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        return byTag.get(tag);
    }
}
