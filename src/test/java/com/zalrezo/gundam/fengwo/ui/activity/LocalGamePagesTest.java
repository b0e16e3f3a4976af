package com.zalrezo.gundam.fengwo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppTests.await;
import static standin.Screens.awaitText;
import static standin.Screens.opened;
import static standin.Screens.tap;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.ListView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.TopicInfoActivity;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.manager.TopicManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.db.dao.TopicInfoDao;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppTests;
import standin.Screens;
import standin.StandInServer;

/** The assistant library and its search, matching installed games, choosing a local game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LocalGamePagesTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Screens.closeAll();
    }

    /** An app installed on the phone, as Android lists it. */
    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The library, opened with the home page's "more" button once the home has its topics. */
    private static AssistantLibActivity assistantLib() {
        GunDamMainActivity main = Screens.start(GunDamMainActivity.class);
        await(() -> TopicInfoDao.getInstance().queryTopicForType(1).isEmpty() ? null : true);
        main.findViewById(R.id.crackgame_more_lay).performClick();
        AssistantLibActivity lib = opened(AssistantLibActivity.class);
        awaitText(lib, "星海征途");
        return lib;
    }

    @Test
    public void theLibraryListsTopicsWithHotKeysAndOpensATopicAndTheSearch() {
        // a game on the phone puts the library's header, with the hot keys, on top
        install("com.xinghai.zhengtu", "星海征途");
        AssistantLibActivity lib = assistantLib();
        List<String> texts = awaitText(lib, "自动日常");
        assertTrue(texts.toString(), texts.contains("幻城传说"));

        // a row of the list opens its topic
        ListView list = (ListView) lib.findViewById(R.id.country_lvcountry);
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            if (((AssistantLibItemInfo) list.getItemAtPosition(i)).topicInfo.getTopicID() == 502) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicInfoActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(502L, topic.getLongExtra(Constants.TOPIC_ID_KEY, 0));

        // a hot key searches for it, the search box opens the search
        tap(lib, "自动日常");
        assertEquals("自动日常", opened(SearchActivity.class).getIntent().getStringExtra("hotkey"));
        lib.findViewById(R.id.aall_search_ll).performClick();
        assertEquals("", opened(SearchActivity.class).getIntent().getStringExtra("hotkey"));
    }

    @Test
    public void aRefusedHotKeyAnswerStillListsTheLocalTopics() {
        server.on("GetSearchKey", (s, r) -> "{\"code\":0,\"msg\":\"\",\"data\":null}");
        AssistantLibActivity lib = assistantLib();
        assertFalse(Screens.texts(lib).contains(lib.getString(R.string.layout_loading)));
    }

    /** The matching page, opened from the search page's local-game entry. */
    private static MatchingLocalGameActivity matching() {
        IntentUtil.toSearchActivity(RuntimeEnvironment.getApplication(), "");
        opened(SearchActivity.class).findViewById(R.id.search_view_local_gameassice).performClick();
        return opened(MatchingLocalGameActivity.class);
    }

    @Test
    public void anInstalledGameHiddenFromTheHomeListIsAddedBack() {
        install("com.xinghai.zhengtu", "星海征途");
        TopicInfo hidden = new TopicInfo();
        hidden.setTopicID(501);
        hidden.setTopicName("星海征途");
        hidden.Package2 = "com.xinghai.zhengtu";
        TopicManager.getInstance().addHideTopicInfo(hidden);
        await(() -> TopicManager.getInstance().getMatchingLocalGameFromSahreForHide().isEmpty() ? null : true);

        MatchingLocalGameActivity page = matching();
        awaitText(page, "添加");
        tap(page, "星海征途");
        assertEquals("添加成功，请到首页查看", ShadowToast.getTextOfLatestToast());
        awaitText(page, "已添加");
        await(() -> TopicManager.getInstance().getMatchingLocalGameFromSahreForHide().isEmpty() ? true : null);
    }

    @Test
    public void aGameWithoutAssistCannotBeAdded() {
        install("com.jizhang.ben", "记账本");
        MatchingLocalGameActivity page = matching();
        awaitText(page, "暂无辅助");
        tap(page, "记账本");
        assertEquals("该游戏还没有辅助，请到右上角【反馈/许愿】 ", ShadowToast.getTextOfLatestToast());
    }

    /** The hook feedback's game choice, opened by a hook page's script (JsCallAndroid.toHookFeedback). */
    private static ChooseLocalGamesActivity chooseForFeedback() {
        HookDetailActivity page = Screens.start(HookDetailActivity.class);
        JsCallAndroid js = (JsCallAndroid) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("JsCallAndroid");
        js.toHookFeedback("http://hook.example/Hook/HookFeedback?From=app");
        return opened(ChooseLocalGamesActivity.class);
    }

    @Test
    public void choosingALocalGameOpensItsHookFeedback() {
        install("com.xinghai.zhengtu", "星海征途");
        ChooseLocalGamesActivity choose = chooseForFeedback();
        awaitText(choose, "星海征途");
        tap(choose, "星海征途");
        HookSuggestFeedBackActivity feedback = opened(HookSuggestFeedBackActivity.class);
        assertEquals("星海征途", feedback.getIntent().getStringExtra("appName"));
        assertEquals("http://hook.example/Hook/HookFeedback?From=app", feedback.getIntent().getStringExtra("hookFeedBackUrl"));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void withoutInstalledGamesTheChoiceAsksToInstallOne() {
        ChooseLocalGamesActivity choose = chooseForFeedback();
        awaitText(choose, choose.getString(R.string.your_install_game_and_go_on));
        assertFalse(choose.isFinishing());
    }
}
