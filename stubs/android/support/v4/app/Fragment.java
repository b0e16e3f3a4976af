package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's Fragment. The app has no support fragments; Glide 3.7 names
 * the type (its SupportRequestManagerFragment extends it), so the members it calls exist here.
 */
public class Fragment {

    private FragmentActivity activity;
    private final FragmentManager childFragmentManager = new FragmentManager();

    public FragmentActivity getActivity() {
        return activity;
    }

    public FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    public void onAttach(Activity activity) {
        this.activity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public void onDetach() {
        activity = null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
