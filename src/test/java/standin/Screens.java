package standin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What a user sees and taps on a screen: its shown texts, a tap on a text, the screen it opens. */
public final class Screens {

    private static final List<ActivityController<?>> SHOWN = new ArrayList<>();

    private Screens() {
    }

    /** The texts of the shown views, in layout order, after a frame has been drawn. */
    public static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits (10 s at most) until the text shows on the screen; returns all its texts. */
    public static List<String> awaitText(Activity activity, String text) {
        List<List<String>> last = new ArrayList<>();
        try {
            return AppTests.await(() -> {
                last.add(0, texts(activity));
                return last.get(0).contains(text) ? last.get(0) : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + last.get(0), e);
        }
    }

    /** Taps the shown view with this text, or the nearest of its parents that takes taps. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no shown text " + text + " in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // a list row: the list takes the tap on its item
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, created as Android would; it must be of this type. */
    public static <T extends Activity> T opened(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return start(type, next);
    }

    /** Creates and shows an activity; closeAll destroys it. */
    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        SHOWN.add(controller);
        return controller.setup().get();
    }

    /**
     * Closes the dialogs and destroys the activities a test showed, so that what they registered
     * (EventBus subscribers, receivers, dialogs kept in static fields) does not answer in the next
     * test; signs the user out, forgets the downloaded packages and restores where a sign-in leads.
     */
    public static void closeAll() {
        cancelRequests();
        closeWindows();
        for (ActivityController<?> controller : SHOWN) {
            controller.pause().stop().destroy();
        }
        SHOWN.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // a guest's tap on a signed-in entry sends later sign-ins back instead of home
        IntentUtil.mLoginSuccessIsToIndexView = true;
        LoginManager.getInstance().clear();
        forgetDownloads();
    }

    /**
     * Closes the shown dialogs and forgets the floating toast: both are kept in static fields, and
     * closing one in the next test would remove a window from a window manager that is gone.
     */
    public static void closeWindows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // a single dialog kept in its class would be shown again, with this test's data
            for (Field field : dialog.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == dialog.getClass()) {
                    ReflectionHelpers.setStaticField(field, null);
                }
            }
        }
        ReflectionHelpers.setStaticField(MyToast.class, "myToast", null);
    }

    /** Cancels the app's requests still on their way, so no late answer reaches a closed screen. */
    public static void cancelRequests() {
        RequestQueue queue = ReflectionHelpers.getStaticField(ActivityHttpHelper.class, "sRequestQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
            // a fresh queue for the next test: an answer dropped with this test's looper would
            // keep later requests for the same address waiting behind it
            queue.stop();
            ReflectionHelpers.setStaticField(ActivityHttpHelper.class, "sRequestQueue", null);
        }
        // Glide's loads end on the main looper too: a load whose end went with this test's looper
        // stays in Glide's running jobs, and a later load of the same image would wait on it forever
        if (Glide.isSetup()) {
            Object engine = ReflectionHelpers.getField(Glide.get(RuntimeEnvironment.getApplication()), "engine");
            ((Map<?, ?>) ReflectionHelpers.getField(engine, "jobs")).clear();
        }
    }

    /** Deletes the game packages an earlier test downloaded (they stay in the app's shared folder). */
    public static void forgetDownloads() {
        File[] packages = new File(Constants.APK_FILE).listFiles();
        for (File apk : packages == null ? new File[0] : packages) {
            apk.delete();
        }
    }

    /** The shown text view that reads this text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText()).trim();
            if (!text.isEmpty()) {
                into.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }
}
