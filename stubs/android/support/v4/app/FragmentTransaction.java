package android.support.v4.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the support library's FragmentTransaction: the fragments added under a tag are
 * handed to their manager on commit.
 */
public class FragmentTransaction {

    private final FragmentManager manager;
    private final Map<String, Fragment> added = new HashMap<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        added.put(tag, fragment);
        return this;
    }

    public int commitAllowingStateLoss() {
        manager.byTag.putAll(added);
        return 0;
    }
}
