package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppTests;

/** What the cloud tests share: opening a screen as the app started it, finding and tapping what shows. */
final class CloudScreens {

    private CloudScreens() {
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Creates the activity as Android would for this intent; closeAll ends it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        return controller.setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity the app started last, checked by class, created as Android would. */
    static <T extends Activity> T follow(Class<T> type) {
        return open(type, started(type));
    }

    /**
     * Ends every activity the test opened, so that none stays subscribed to the app's events, and
     * drops the requests still on their way, so that no answer reaches a screen that is gone.
     */
    static void closeAll() {
        standin.Screens.cancelRequests();
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        OPEN.clear();
    }

    /** The intent the app started last, checked by class. */
    static Intent started(Class<? extends Activity> type) {
        Intent next = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Runs the main looper, letting its clock move on as real time does, until the value is there
     * (10 s at most): answers arrive on it and the app's delayed messages fire.
     */
    static <T> T await(java.util.function.Supplier<T> value) {
        return AppTests.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return value.get();
        });
    }

    /** Waits until a shown view under root has this text, and returns it. */
    static View shown(View root, String text) {
        return await(() -> find(root, text));
    }

    /** Waits until the activity shows this text. */
    static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** Waits until any window (a screen, a popup, a dialog, a floating message) shows this text. */
    static View shown(String text) {
        return await(() -> {
            android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
            String[] names = windows.getViewRootNames();
            for (int i = names.length - 1; i >= 0; i--) {
                View root = windows.getRootView(names[i]);
                View found = root == null ? null : find(root, text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        });
    }

    /** Waits until any window shows the view with this id. */
    @SuppressWarnings("unchecked")
    static <T extends View> T shownId(int id) {
        return (T) await(() -> {
            android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
            String[] names = windows.getViewRootNames();
            for (int i = names.length - 1; i >= 0; i--) {
                View root = windows.getRootView(names[i]);
                View found = root == null ? null : root.findViewById(id);
                if (found != null && found.isShown()) {
                    return found;
                }
            }
            return null;
        });
    }

    /** Waits until the view with this id under root is shown (visible up its view tree). */
    static View shownId(View root, int id) {
        return await(() -> {
            View found = root.findViewById(id);
            return found != null && found.isShown() ? found : null;
        });
    }

    static View find(View view, String text) {
        return standin.Screens.find(view, text);
    }

    /** Taps the view as a finger does: the nearest view that takes clicks, or the list row under it. */
    static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v instanceof android.widget.CompoundButton) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (v.getParent() instanceof com.android.internal.widget.RecyclerView) {
                // rows of an ItemClickRecyclerView take a tap through its gesture detector
                View list = (View) v.getParent();
                float x = v.getLeft() + v.getWidth() / 2f;
                float y = v.getTop() + v.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing takes the tap");
    }

    /** Lets time pass on the main looper (debounces, countdowns). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The texts the activity shows, in layout order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            into.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Waits for a toast with this text. */
    static void toasted(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }
}
