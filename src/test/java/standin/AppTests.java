package standin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.util.SharepreferenceUtil;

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
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_cache_file", "share_cache_user_token_node",
                server.accounts.get(10001L).get("AutoLoginToken").getAsString());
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

    /** Runs the main looper, where Volley and Rx deliver, until the value is there (10 s at most). */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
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
        fail("no answer in 10 s");
        return null;
    }
}
