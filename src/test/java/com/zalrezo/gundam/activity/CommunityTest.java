package com.zalrezo.gundam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AppTests;
import standin.Screens;
import standin.StandInServer;

/** The community: a topic and its posts, writing a post, a post's comments, a user's page, a special topic, people to follow. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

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

    /** The texts of every row of a list, its headers included, as its adapter draws them. */
    static String rows(ListView list) {
        StringBuilder texts = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.append(AppTests.texts(adapter.getView(i, null, list)));
        }
        return texts.toString();
    }

    /** Waits until the list shows the text, and gives all it shows. */
    static String awaitRows(ListView list, String text) {
        try {
            return AppTests.await(() -> rows(list).contains(text) ? rows(list) : null);
        } catch (AssertionError e) {
            throw new AssertionError(rows(list), e);
        }
    }

    private static ListView list(Activity activity, int refreshLayout) {
        return ((ReDefaultSwipeRefreshLayout) activity.findViewById(refreshLayout)).getmListView();
    }

    private Activity openTopic(long topicId) {
        IntentUtil.toSearchForTopicResultActivity(RuntimeEnvironment.getApplication(), topicId, 2);
        return AppTests.startedActivity();
    }

    @Test
    public void topicShowsItsPinnedPostFirstThenItsPostsNewestFirst() {
        AppTests.signIn(server);
        Activity topic = openTopic(501);
        String shown = awaitRows(list(topic, R.id.comm_swipe_refresh_ly), "第三章的副本怎么过");
        assertEquals("星海征途", ((TextView) topic.findViewById(R.id.topic_name_tv)).getText().toString());
        int pinned = shown.indexOf("日常挂机脚本更新了");
        int newer = shown.indexOf("分享我的自动日常脚本");
        int older = shown.indexOf("第三章的副本怎么过");
        assertTrue(shown, pinned >= 0 && pinned < newer && newer < older);
        assertFalse("another topic's post", shown.contains("幻城传说开新服"));
    }

    @Test
    public void anUnknownTopicTellsSo() {
        openTopic(999);
        AppTests.await(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void writingInATopicNeedsSigningIn() {
        Activity topic = openTopic(501);
        awaitRows(list(topic, R.id.comm_swipe_refresh_ly), "第三章的副本怎么过");
        topic.findViewById(R.id.topic_send_twitter_tv).performClick();
        assertEquals(LoginChangeActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPostWrittenInATopicIsStoredAndShownInIt() {
        AppTests.signIn(server);
        Activity topic = openTopic(501);
        awaitRows(list(topic, R.id.comm_swipe_refresh_ly), "第三章的副本怎么过");
        topic.findViewById(R.id.topic_send_twitter_tv).performClick();
        Activity send = AppTests.startedActivity();
        assertEquals("#星海征途#", ((TextView) send.findViewById(R.id.send_twitter_topic_tv)).getText().toString());
        ((EditText) send.findViewById(R.id.send_twitter_content_et)).setText("今天的活动奖励不错");
        send.findViewById(R.id.send_twitter_send_tv).performClick();
        AppTests.await(() -> send.isFinishing() ? true : null);
        assertEquals("#星海征途#今天的活动奖励不错", server.received("ReleaseTwitter").get(0).get("TwitterContent"));

        Activity again = openTopic(501);
        assertTrue(awaitRows(list(again, R.id.comm_swipe_refresh_ly), "今天的活动奖励不错").contains("星河玩家"));
    }

    @Test
    public void anEmptyPostIsNotSent() {
        AppTests.signIn(server);
        IntentUtil.toSendTwitterActivity(RuntimeEnvironment.getApplication(), 8001L, "星海日常", "http://img.example/script/8001.png");
        Activity send = AppTests.startedActivity();
        assertEquals(send.getString(R.string.send_twitter_share_hint),
                ((EditText) send.findViewById(R.id.send_twitter_content_et)).getHint().toString());
        send.findViewById(R.id.send_twitter_send_tv).performClick();
        assertEquals(send.getString(R.string.send_twitter_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("ReleaseTwitter").isEmpty());
    }

    @Test
    public void aPostShowsItsCommentsAndTakesARepliesToThem() {
        AppTests.signIn(server);
        // a tap on a post's row beside its text (its time): in a topic with two head rows above its posts
        Activity other = openTopic(502);
        awaitRows(list(other, R.id.comm_swipe_refresh_ly), "幻城传说开新服");
        Screens.tap(other, "2026-12-03 20:15");
        awaitRows(list(AppTests.startedActivity(), R.id.twitter_content_refresh_ly), "幻城传说开新服");
        // and in one with three: the pinned post's row
        Activity topic = openTopic(501);
        awaitRows(list(topic, R.id.comm_swipe_refresh_ly), "日常挂机脚本更新了");
        Screens.tap(topic, "2026-12-01 10:00");
        Activity post = AppTests.startedActivity();
        ListView comments = list(post, R.id.twitter_content_refresh_ly);
        // the post and its comments come in two answers
        awaitRows(comments, "日常挂机脚本更新了");
        String shown = awaitRows(comments, "感谢作者");
        assertTrue(shown, shown.contains("夜航船"));

        EditText input = (EditText) post.findViewById(R.id.comment_etx);
        input.setText("第二章也更新了吗");
        post.findViewById(R.id.msg_box_send_tv).performClick();
        awaitRows(comments, "第二章也更新了吗");

        // a tap on a comment answers its author
        comments.getAdapter().getView(1, null, comments).findViewById(R.id.item_rly).performClick();
        input.setText("已经更新");
        post.findViewById(R.id.msg_box_send_tv).performClick();
        assertTrue(awaitRows(comments, "已经更新").contains("回复夜航船:已经更新"));
        Map<String, String> reply = server.received("SendComment").get(1);
        assertEquals("70001", reply.get("replyid"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        AppTests.signIn(server);
        IntentUtil.toTwitterContentActivity(RuntimeEnvironment.getApplication(), 90001, 1, false);
        Activity post = AppTests.startedActivity();
        awaitRows(list(post, R.id.twitter_content_refresh_ly), "感谢作者");
        post.findViewById(R.id.msg_box_send_tv).performClick();
        assertEquals(post.getString(R.string.msg_box_comment_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("SendComment").isEmpty());
    }

    @Test
    public void aPostNeedsSigningIn() {
        IntentUtil.toTwitterContentActivity(RuntimeEnvironment.getApplication(), 90001, 1, false);
        Activity post = AppTests.startedActivity();
        assertTrue(post.isFinishing());
        assertEquals(LoginChangeActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUsersPageShowsTheUserAndTheirPostsAndFollowsAndUnfollows() {
        AppTests.signIn(server);
        Activity topic = openTopic(502);
        ListView rows = list(topic, R.id.comm_swipe_refresh_ly);
        awaitRows(rows, "幻城传说开新服");
        // the post's avatar: its author 幻城老玩家, no verified author, whom the signed-in user doesn't follow
        rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.item_body_pic_iv).performClick();
        Activity user = AppTests.startedActivity();
        ListView posts = list(user, R.id.comm_swipe_refresh_ly);
        awaitRows(posts, "幻城传说开新服");
        View head = posts.getChildAt(0);
        assertEquals("[幻城老玩家, +关注, 关注 0, 粉丝 0, 帖子 1]", Screens.texts(head).toString());

        TextView follow = (TextView) head.findViewById(R.id.add_attention);
        Screens.tap(head, "+关注");
        AppTests.await(() -> "已关注".equals(follow.getText().toString()) ? true : null);
        assertEquals("10004", server.received("AddAttention").get(0).get("addattuserid"));
        Screens.tap(head, "已关注");
        AppTests.await(() -> "+关注".equals(follow.getText().toString()) ? true : null);
        assertEquals(1, server.received("CancelAttention").size());
    }

    @Test
    public void oneCannotFollowOneself() {
        AppTests.signIn(server);
        com.zalrezo.gundam.model.UserInfo me = new com.zalrezo.gundam.model.UserInfo();
        me.setUserID(10001);
        IntentUtil.toTwitterListActivity(RuntimeEnvironment.getApplication(), me);
        Activity user = AppTests.startedActivity();
        ListView posts = list(user, R.id.comm_swipe_refresh_ly);
        awaitRows(posts, "分享我的自动日常脚本");
        posts.getAdapter().getView(0, null, posts).findViewById(R.id.add_attention).performClick();
        assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSpecialTopicShowsItsTitleAndRowsAndBackGoesHome() {
        AppTests.signIn(server);
        IntentUtil.toStidPage(RuntimeEnvironment.getApplication(), 301, 2);
        Activity special = AppTests.startedActivity();
        String shown = awaitRows((ListView) special.findViewById(R.id.comm_refresh_lv), "幻城传说");
        assertTrue(shown, shown.contains("周末挂机合集") && shown.contains("来自星河玩家的分享"));
        special.findViewById(R.id.topic_back_tv).performClick();
        assertTrue(special.isFinishing());
        assertEquals(GunDamMainActivity.class.getName(), shadowOf(special).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownSpecialTopicTellsSo() {
        IntentUtil.toStidPage(RuntimeEnvironment.getApplication(), 999, 2);
        AppTests.startedActivity();
        AppTests.await(() -> "专题不存在".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void anUnknownSpecialTopicStopsLoadingAndOffersARetry() {
        IntentUtil.toStidPage(RuntimeEnvironment.getApplication(), 999, 2);
        Activity special = AppTests.startedActivity();
        AppTests.await(() -> "专题不存在".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(special.findViewById(R.id.load_error_click_tv).isShown());
    }

    @Test
    public void peopleToFollowAreThoseNotFollowedYet() {
        AppTests.signIn(server);
        IntentUtil.toAttentionListActivity(RuntimeEnvironment.getApplication());
        Activity people = AppTests.startedActivity();
        String shown = awaitRows((ListView) people.findViewById(R.id.comm_refresh_lv), "幻城老玩家");
        assertTrue(shown, shown.contains("夜航船") && !shown.contains("晨风"));
    }
}
