package com.zalrezo.gundam.fengwo.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.util.SharepreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppTests;
import standin.StandInServer;

/** A forced logout, broadcast to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class MutualOutReceiverTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aForcedLogoutDropsTheSignedInUser() {
        // signed out first, so that the sign-in below is this test's own and done
        LoginManager.getInstance().clear();
        AppTests.signIn(server);
        // the account was put out elsewhere (another device's sign-in seen by the script float),
        // which emptied the saved user; this screen still holds it until the broadcast
        Application app = RuntimeEnvironment.getApplication();
        SharepreferenceUtil.putSharePreStr(app, "share_name_file", "user_Info", "");
        assertTrue(LoginManager.getInstance().isLoginV70());
        app.sendBroadcast(new Intent(app, MutualOutReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginManager.getInstance().isLoginV70());
    }
}
