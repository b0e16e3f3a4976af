package com.zalrezo.gundam.fengwo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.TopicInfoActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppTests;
import standin.StandInServer;

/** Searching posts, topics, users and games from the home screen's search box. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aKeyFindsTopicsGamesAndPostsAndATopicOpens() {
        AppTests.signIn(server);
        IntentUtil.toSearchActivity(RuntimeEnvironment.getApplication(), "");
        Activity search = AppTests.startedActivity();
        AppTests.awaitShown(search, "自动日常");

        ((EditText) search.findViewById(R.id.search_key_fuzzy_et)).setText("星海");
        String shown = AppTests.awaitShown(search, "分享我的自动日常脚本");
        assertTrue(shown, shown.contains("星海征途") && shown.contains("第三章的副本怎么过") && !shown.contains("幻城传说开新服"));

        // the topic row of the results opens the topic
        View row = search.findViewById(R.id.fw_game3);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(TopicInfoActivity.class, AppTests.startedActivity().getClass());

        // the next search screen offers the key among the last searches
        IntentUtil.toSearchActivity(RuntimeEnvironment.getApplication(), "");
        Activity again = AppTests.startedActivity();
        assertTrue(java.util.Arrays.asList(AppTests.awaitShown(again, "自动日常").split("\n")).contains("星海"));
    }

    @Test
    public void aTypedSpecialCharacterIsDropped() {
        IntentUtil.toSearchActivity(RuntimeEnvironment.getApplication(), "");
        Activity search = AppTests.startedActivity();
        EditText key = (EditText) search.findViewById(R.id.search_key_fuzzy_et);
        key.append("?");
        assertEquals("", key.getText().toString());
        assertTrue(server.received("SearchV7").isEmpty());
    }
}
