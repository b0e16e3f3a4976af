package com.zalrezo.gundam.activity;

import static com.zalrezo.gundam.activity.login.LoginTest.open;
import static com.zalrezo.gundam.activity.login.LoginTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.activity.login.LoginTest;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AppTests;
import standin.StandInServer;

/** Account insurance: the server's check, applying and the claims' progress. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        LoginTest.closeAll();
        // a guest's apply leaves the login set to return here
        IntentUtil.mLoginSuccessIsToIndexView = true;
        server.stop();
    }

    /** The text view under view that shows this text, or null. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private AccountSafe accountSafe() {
        IntentUtil.toAccountSafe(RuntimeEnvironment.getApplication());
        return open(AccountSafe.class, started(AccountSafe.class));
    }

    @Test
    public void aVipReachesItFromTheVipTabAndApplies() {
        server.setVip(10001, true);
        AppTests.signIn(server);
        GunDamMainActivity main = open(GunDamMainActivity.class, null);
        main.findViewById(R.id.tab_vip).performClick();
        View decor = main.getWindow().getDecorView();
        View insure = AppTests.await(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return find(decor, "账号保障");
        });
        // the list row that holds the privilege's title
        while (((View) insure.getParent()).getId() != R.id.vip_view_recycler_view) {
            insure = (View) insure.getParent();
        }
        insure.performClick();
        AccountSafe safe = open(AccountSafe.class, started(AccountSafe.class));
        View apply = safe.findViewById(R.id.applyEnable);
        AppTests.await(() -> apply.getVisibility() == View.VISIBLE ? true : null);

        safe.findViewById(R.id.go_to_applay).performClick();
        assertTrue(started(SimpleWebViewActivity.class).getStringExtra("url").contains("UserGameAccountInsure/Index"));
        safe.findViewById(R.id.go_to_progress).performClick();
        assertTrue(started(SimpleWebViewActivity.class).getStringExtra("url").contains("UserGameAccountInsure/Schedule"));
    }

    @Test
    public void aVipThatHasRunOutIsToldWhyItCannotApply() {
        server.setVip(10001, true);
        AppTests.signIn(server);
        server.setVip(10001, false);
        AccountSafe safe = accountSafe();
        TextView message = (TextView) safe.findViewById(R.id.message);
        AppTests.await(() -> message.getText().length() > 0 ? true : null);
        assertEquals("VIP已过期，续费后可申请账号理赔", message.getText().toString());
        assertEquals(View.VISIBLE, safe.findViewById(R.id.applyDisable).getVisibility());
        assertEquals(View.GONE, safe.findViewById(R.id.applyEnable).getVisibility());
    }

    @Test
    public void aUserWithoutVipIsOfferedIt() {
        AppTests.signIn(server);
        accountSafe().findViewById(R.id.go_to_applay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.applyOpenVip).performClick();
        started(SimpleWebViewActivity.class);
    }

    @Test
    public void aGuestIsSentToLogin() {
        accountSafe().findViewById(R.id.go_to_applay).performClick();
        started(LoginChangeActivity.class);
    }
}
