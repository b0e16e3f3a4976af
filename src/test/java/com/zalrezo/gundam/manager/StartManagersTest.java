package com.zalrezo.gundam.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.TopicInfoActivity;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.ui.activity.WelcomeActivity;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.view.twittercontent.LikeAndCommentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import standin.AppTests;
import standin.StandInServer;

/** What the start sets going: a preset topic's page, and the likes sent in batches. */
@RunWith(RobolectricTestRunner.class)
public class StartManagersTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aBuildWithAPresetTopicStartsOnThatTopicsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putInt("TOPIC_ID", 501);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppTests.await(() -> TopicManager.getInstance().getTopicList2(app));
        assertEquals("星海征途", TopicManager.getInstance().getTopicList2(app).get(0).getTopicName());
        idleFor(6000);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(501L, opened.getLongExtra(Constants.TOPIC_ID_KEY, -1));
    }

    /** A post's like button as the community lists show it. */
    private static LikeAndCommentView likeButton(long twitterId) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LikeAndCommentView view = new LikeAndCommentView(welcome);
        TwitterInfo post = new TwitterInfo();
        post.setTwitterID(twitterId);
        post.setLikes(3);
        view.initInfo(post, -1, true, null, false);
        return view;
    }

    private Map<String, String> awaitLike(long twitterId) {
        return AppTests.await(() -> {
            idleFor(1000);
            for (Map<String, String> batch : server.received("Likes")) {
                if (batch.get("Data").contains("\"TwitterID\":" + twitterId)) {
                    return batch;
                }
            }
            return null;
        });
    }

    @Test
    public void likesGoUpTogetherTenSecondsAfterTheLast() {
        AppTests.signIn(server);
        LikeAndCommentView view = likeButton(7001);
        view.findViewById(R.id.like_comment_like_tv).performClick();
        assertEquals("4", ((TextView) view.findViewById(R.id.like_comment_like_tv)).getText().toString());
        idleFor(9000);
        assertTrue(server.received("Likes").isEmpty());
        String batch = awaitLike(7001).get("Data");
        assertTrue(batch, batch.contains("\"UserID\":10001") && batch.contains("\"OpType\":1"));
    }

    @Test
    public void aLikeTheServerCouldNotTakeGoesUpOnALaterTick() throws Exception {
        AppTests.signIn(server);
        LikeAndCommentView view = likeButton(7002);
        server.stop();
        view.findViewById(R.id.like_comment_like_tv).performClick();
        idleFor(10000);
        Thread.sleep(1000);
        server = StandInServer.start();
        assertTrue(awaitLike(7002).get("Data").contains("\"OpType\":1"));
    }

    @Test
    public void aLikeMadeWhileABatchIsOnItsWayGoesUpOnTheNextTick() {
        AppTests.signIn(server);
        LikeAndCommentView first = likeButton(7003);
        LikeAndCommentView second = likeButton(7004);
        first.findViewById(R.id.like_comment_like_tv).performClick();
        idleFor(10000);
        // the batch with 7003 is on its way; a like made now waits for the next tick
        second.findViewById(R.id.like_comment_like_tv).performClick();
        long answered = System.currentTimeMillis() + 1000;
        AppTests.await(() -> System.currentTimeMillis() > answered ? true : null);
        assertTrue(awaitLike(7004).get("Data").contains("\"OpType\":1"));
    }
}
