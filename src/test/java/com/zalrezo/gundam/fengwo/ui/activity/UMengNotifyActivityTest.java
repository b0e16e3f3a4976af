package com.zalrezo.gundam.fengwo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push notification's page: the pushed address, a retry when it fails, back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UMengNotifyActivityTest {

    private static final String PUSHED = "http://act.example/notice/spring";

    @Test
    public void aPushOpensItsPageAndBackGoesToTheCloudTab() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UMengNotifyActivity.class)
                .putExtra("title", "春季活动").putExtra("url", PUSHED);
        UMengNotifyActivity page = Robolectric.buildActivity(UMengNotifyActivity.class, push).setup().get();
        WebView web = (WebView) page.findViewById(R.id.oneKeyHookWebView);
        assertEquals(PUSHED, shadowOf(web).getLastLoadedUrl());

        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GunDamMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(YDLhookView.class.getName(), main.getStringExtra("main_view_class_key"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageThatFailedLoadsAgainOnRetry() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UMengNotifyActivity.class).putExtra("url", PUSHED);
        UMengNotifyActivity page = Robolectric.buildActivity(UMengNotifyActivity.class, push).setup().get();
        WebView web = (WebView) page.findViewById(R.id.oneKeyHookWebView);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", PUSHED);
        assertEquals(View.VISIBLE, page.findViewById(R.id.relativeErrorView).getVisibility());

        web.loadUrl("about:blank");
        page.findViewById(R.id.load_error_click_tv).performClick();
        assertEquals(PUSHED, shadowOf(web).getLastLoadedUrl());
    }
}
