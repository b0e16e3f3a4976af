package com.zalrezo.gundam.fengwo.appmarket.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityReceiverTest {

    @Test
    public void broadcastOpensTheNamedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent(OpenActivityReceiver.ACTION_OPEN_ACTIVITY);
        broadcast.putExtra("name", "com.zalrezo.gundam.activity.PermissionHandleActivity");
        new OpenActivityReceiver().onReceive(app, broadcast);

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.zalrezo.gundam.activity.PermissionHandleActivity", started.getComponent().getClassName());
    }
}
