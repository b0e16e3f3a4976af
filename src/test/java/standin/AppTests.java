package standin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.util.SharepreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/** What the tests share: waiting for an answer on the main looper, and a signed-in user. */
public final class AppTests {

    private AppTests() {
    }

    /** Signs the seeded account (user 10001) in as a start does: auto-login with the kept token. */
    public static void signIn(StandInServer server) {
        signIn(server, 10001L);
    }

    /** Signs an account the server keeps in, the same way. */
    public static void signIn(StandInServer server, long uid) {
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_cache_file", "share_cache_user_token_node",
                server.accounts.get(uid).get("AutoLoginToken").getAsString());
        LoginManager.getInstance().loginAutoLoadData();
        await(() -> LoginManager.getInstance().isLoginV70() ? true : null);
    }

    /** Keeps what the request code hands the listener (a parsed answer or the error). */
    public static IUIDataListener listener(AtomicReference<Object> answer) {
        return new IUIDataListener() {
            @Override
            public void uiDataError(VolleyError error) {
                answer.set(error);
            }

            @Override
            public void uiDataSuccess(Object object) {
                answer.set(object);
            }
        };
    }

    /** A view that keeps the last argument the presenter passes to each of its methods. */
    public static <T> T view(Class<T> type, Map<String, Object> shown) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (args != null && args.length == 1 && args[0] != null) {
                shown.put(method.getName(), args[0]);
            }
            return null;
        }));
    }

    /** Runs the main looper, where Volley and Rx deliver, until the value is there (20 s at most: a loaded machine answers slowly). */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t instanceof VolleyError) {
                throw new AssertionError(t);
            }
            if (t != null) {
                return t;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no answer in 20 s");
        return null;
    }

    /** Creates the activity that the app started last, as Android would; null if none was. */
    public static Activity startedActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of a view and of its visible children, one a line, as they would show. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts.toString();
    }

    /** Lays the activity's screen out as a tall phone screen would and gives the texts it shows. */
    public static String shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 5000);
        return texts(decor);
    }

    /** Waits until the screen shows the text, and gives all it shows. */
    public static String awaitShown(Activity activity, String text) {
        try {
            return await(() -> shown(activity).contains(text) ? shown(activity) : null);
        } catch (AssertionError e) {
            throw new AssertionError(shown(activity), e);
        }
    }
}
