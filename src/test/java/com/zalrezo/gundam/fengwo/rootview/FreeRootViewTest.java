package com.zalrezo.gundam.fengwo.rootview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.Html5PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AppTests;
import standin.StandInServer;

/** The free-root tab: the strategy guides, and its first-run picture shown once. */
@RunWith(RobolectricTestRunner.class)
public class FreeRootViewTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static View freeRootTab() {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        main.findViewById(R.id.tab_app_freeroot).performClick();
        return main.findViewById(R.id.id_linear_recycler).getRootView();
    }

    /** The shown guide row with this title. */
    private static View guide(View root, String title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (root instanceof TextView && root.isShown() && title.equals(((TextView) root).getText().toString())) {
            View row = root;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = guide(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void guidesShowAndOpenTheirPage() {
        View tab = freeRootTab();
        AppTests.await(() -> guide(tab, "三步开启云挂机")).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Html5PageActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void theFirstRunPictureShowsUntilTappedAway() {
        View picture = freeRootTab().findViewById(R.id.fist_image);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(View.GONE, freeRootTab().findViewById(R.id.fist_image).getVisibility());
    }
}
