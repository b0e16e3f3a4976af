package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.follow;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.open;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.shown;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.started;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.tap;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.texts;
import static com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudScreens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.Html5PageActivity;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ydl.ui.activity.YDLSearchGameActivity;
import com.zalrezo.gundam.fengwo.ydl.ui.activity.YDLTopicPageActivity;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppTests;
import standin.StandInServer;

/** Finding a game to host and choosing how: the chooser, add-game, search, topic, mode, channel, script and guide screens. */
@RunWith(RobolectricTestRunner.class)
public class CloudGameChoiceTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // the app's singletons outlive a test: each starts signed out
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        CloudScreens.closeAll();
        // a login asked for by a hosting page leaves the app set to stay there after sign-in
        IntentUtil.mLoginSuccessIsToIndexView = true;
    }

    private static Activity page() {
        return open(Activity.class);
    }

    private static AdBaseInfo ad(String command, String args) {
        AdBaseInfo ad = new AdBaseInfo();
        ad.Command = command;
        ad.CommandArgs = args;
        return ad;
    }

    /** The game the app parcels on to the next screen, as the cloud tab lists it. */
    private static CloudHookChooseGameInfo game(long id, String name, boolean ygj, boolean xby, int ygjScripts) {
        CloudHookChooseGameInfo game = new CloudHookChooseGameInfo();
        game.ID = id;
        game.TopicName = name;
        game.SportYGJ = ygj;
        game.SportXBY = xby;
        game.YGJScriptNum = ygjScripts;
        return game;
    }

    private static void assertOrderHomeFor(long gameId, Intent home) {
        assertEquals(gameId, home.getLongExtra(CloudHookHomePage.KEY_ID, 0));
        assertEquals(5, home.getIntExtra(CloudHookHomePage.KEY_FROM_FLAG, 0));
    }

    @Test
    public void webPageOpensTheChooserWhoseGameOpensAnOrderForIt() {
        new JsCallAndroid(page(), 0).toCloudHookChooseGameActivity();
        CloudHookChooseGameActivity chooser = follow(CloudHookChooseGameActivity.class);
        tap(shown(chooser, "星海征途"));
        assertTrue(texts(chooser).contains("(128/500)"));
        assertOrderHomeFor(501, started(CloudHookHomePage.class));
    }

    @Test
    public void noUsableOrderPromptLeadsHomeOrToTheAddGameGridFilteredByTag() {
        AppTests.signIn(server);
        IntentUtil.toCloudHookWebViewActivity(page(), 880003, "XTH", 1);
        Activity home = follow(CloudHookHomePage.class);
        shown(home, "订单失效");
        shown(home, "你还没有可用的云挂机订单");
        tap(shown(home, "去首页看看"));
        assertEquals(GunDamMainActivity.class.getName(), started(GunDamMainActivity.class).getComponent().getClassName());

        tap(shown(home, "选择游戏挂机"));
        YDLCloudHookAddGameActivity add = follow(YDLCloudHookAddGameActivity.class);
        shown(add, "幻城传说");
        tap(shown(add, "日常"));
        CloudScreens.await(() -> texts(add).contains("幻城传说") ? null : true);
        tap(shown(add, "星海征途"));
        Intent mode = started(YDLCloudWhereasMethodActivity.class);
        assertEquals(501, ((CloudHookChooseGameInfo) mode.getParcelableExtra("INTENT_KEY_GAME_ID")).ID);
    }

    @Test
    public void searchMatchesCachedGamesAndOpensAnOrderForTheSignedInUser() {
        AppTests.signIn(server);
        YDLCloudHookAddGameActivity add = open(YDLCloudHookAddGameActivity.class);
        shown(add, "幻城传说");
        add.findViewById(R.id.achagl_img_search).performClick();
        YDLSearchGameActivity search = follow(YDLSearchGameActivity.class);
        tap(shown(search, "离线挂机"));
        shown(search, "没有找到这个游戏");

        ((EditText) search.findViewById(R.id.ydl_search_game_actvity_edt_search_content)).setText("幻城");
        tap(shown(search, "幻城传说"));
        assertOrderHomeFor(502, started(CloudHookHomePage.class));
        assertEquals(11, YDLManager.getInstance().from);
    }

    @Test
    public void searchSendsASignedOutUserToLogIn() {
        YDLCloudHookAddGameActivity add = open(YDLCloudHookAddGameActivity.class);
        shown(add, "幻城传说");
        YDLSearchGameActivity search = open(YDLSearchGameActivity.class);
        ((EditText) search.findViewById(R.id.ydl_search_game_actvity_edt_search_content)).setText("星海");
        tap(shown(search, "星海征途"));
        started(LoginChangeActivity.class);
    }

    @Test
    public void topicAdOpensTheTagPageWhoseGameOpensAnOrder() {
        new AdOnClick().adonClick(page(), ad("YDLZT", "7"), 3);
        YDLTopicPageActivity topic = follow(YDLTopicPageActivity.class);
        shown(topic, "离线挂机专题");
        tap(shown(topic, "幻城传说"));
        assertEquals(502, started(CloudHookHomePage.class).getLongExtra(CloudHookHomePage.KEY_ID, 0));
    }

    @Test
    public void unknownTopicTellsTheServersWord() {
        new AdOnClick().adonClick(page(), ad("YDLZT", "99"), 3);
        follow(YDLTopicPageActivity.class);
        toasted("专题不存在");
    }

    @Test
    public void hookModesOfAGameLeadToItsScriptsOrChannels() {
        Intent intent = new Intent().putExtra("INTENT_KEY_GAME_ID", game(502, "幻城传说", true, true, 2));
        YDLCloudWhereasMethodActivity modes = open(YDLCloudWhereasMethodActivity.class, intent);
        tap(shown(modes, "代练托管"));
        Intent scripts = started(CloudHookScriptSetListActivity.class);
        assertEquals("XTH", scripts.getStringExtra("HookType"));
        assertEquals(1, YDLManager.getInstance().methodTypeTemp);
        tap(shown(modes, "云手机"));
        assertEquals(502, ((CloudHookChooseGameInfo) started(YDLCloudHookChooseGameChannelActivity.class)
                .getParcelableExtra("INTENT_KEY_GAME_INFO")).ID);
        assertEquals(2, YDLManager.getInstance().methodTypeTemp);
    }

    @Test
    public void hookModesOfAnUnknownGameTellTheServersWord() {
        Intent intent = new Intent().putExtra("INTENT_KEY_GAME_ID", game(999, "", false, false, 0));
        open(YDLCloudWhereasMethodActivity.class, intent);
        toasted("游戏不存在");
    }

    @Test
    public void channelScreenShowsTheGuideWhoseMoreOpensTheStrategiesAndAChannelOpensAnOrder() {
        Intent intent = new Intent().putExtra("INTENT_KEY_GAME_INFO", game(502, "幻城传说", true, true, 2));
        YDLCloudHookChooseGameChannelActivity channels = open(YDLCloudHookChooseGameChannelActivity.class, intent);
        assertEquals("幻城传说", ((android.widget.TextView) channels.findViewById(R.id.titleTV)).getText().toString());
        shown(channels, "九游服");
        tap(shown(channels, "九游服"));
        Intent home = started(CloudHookHomePage.class);
        assertEquals(502, home.getLongExtra(CloudHookHomePage.KEY_ID, 0));
        assertEquals(9002, YDLManager.getInstance().GameChannelId);
        assertEquals(2, YDLManager.getInstance().methodTypeTemp);
    }

    @Test
    public void channelsOfAGameWithoutCloudPhonesTellTheServersWord() {
        Intent intent = new Intent().putExtra("INTENT_KEY_GAME_INFO", game(501, "星海征途", true, false, 3));
        open(YDLCloudHookChooseGameChannelActivity.class, intent);
        shown("该游戏暂不支持云手机");
    }

    @Test
    public void scriptListOpensAnOrderForTheChosenScript() {
        Intent intent = new Intent().putExtra("GameId", 501L).putExtra("HookType", "XTH");
        CloudHookScriptSetListActivity list = open(CloudHookScriptSetListActivity.class, intent);
        tap(shown(list, "星海副本刷图"));
        Intent home = started(CloudHookHomePage.class);
        assertOrderHomeFor(501, home);
        assertEquals(70102, home.getLongExtra(CloudHookHomePage.KEY_SCRIPT_ID, 0));
        assertEquals("xh-dungeon-1", home.getStringExtra(CloudHookHomePage.KEY_ONLY_ID));
    }

    @Test
    public void strategiesAndEventsOpenTheTappedPage() {
        YDLCloudHookOnHookStrategyActivity strategies = open(YDLCloudHookOnHookStrategyActivity.class);
        tap(shown(strategies, "云手机渠道怎么选"));
        started(Html5PageActivity.class);

        new AdOnClick().adonClick(page(), ad("LOCAL", YDLCloudHookSplendidAdActivity.class.getName()), 3);
        YDLCloudHookSplendidAdActivity events = follow(YDLCloudHookSplendidAdActivity.class);
        tap(shown(events, "注册即送云挂机时长卡"));
        Intent page = started(Html5PageActivity.class);
        assertEquals("http://act.example/newcomer",
                ((AdResultInfoItem) page.getSerializableExtra(MyValues.getInstance().TOPIC_TO_HTML5_INTENT)).getAdUrl());
        assertFalse(events.isFinishing());
    }
}
