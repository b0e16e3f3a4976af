package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.AppTests.await;
import static standin.AppTests.listener;
import static standin.AppTests.view;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.GetHomeShortcutsRecyclerAdapter;
import com.zalrezo.gundam.fengwo.bean.GetHomeShortcutsInfo;
import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.model.WelcomeiActivityModel;
import com.zalrezo.gundam.fengwo.presenter.HomeHeaderPresenter;
import com.zalrezo.gundam.fengwo.presenter.IndexListPresenter;
import com.zalrezo.gundam.fengwo.presenter.LeftMenuPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IIndexListView;
import com.zalrezo.gundam.fengwo.ui.inf.ILeftMenuView;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AllTopicInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.model.request.WelcomeRequestInfo;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.SharepreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The start path's requests, each sent by the app's own request code (its models, presenters and
 * managers, ActivityHttpHelper with its signature, HttpUtil's parsing), reach the stand-in backend
 * through the JVM's proxy settings, and its answers parse into the app's models.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathRequestsTest {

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
    public void welcomeModelParsesTheWelcomeAdsAndKeepsThemForTheNextStart() {
        AtomicReference<Object> answer = new AtomicReference<>();
        WelcomeRequestInfo info = new WelcomeRequestInfo();
        info.setUserID(LoginManager.getInstance().getUid());
        new WelcomeiActivityModel().requestWelcomeImg(info, listener(answer));

        ResultWrapper<WelcomeImgInfo> welcome = (ResultWrapper<WelcomeImgInfo>) await(answer::get);
        assertEquals(1, (int) welcome.getCode());
        List<WelcomeImgInfo> ads = welcome.getData().getImgList();
        assertEquals(2, ads.size());
        assertEquals("春季新版本上线", ads.get(0).getTitle());
        // WelcomeActivityPresenter shows these on the next start
        List<WelcomeImgInfo> kept = SharepreferenceUtil.jsonToList(SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(),
                "SHARE_FILE_NAME_FOR_WELCOME_FILE", "SHARE_FILE_NAME_FOR_WELCOME_FILE_NODE", ""));
        assertEquals("云挂机限时体验", kept.get(1).getTitle());
    }

    @Test
    public void homePresentersParseTheHomePageAndShortcuts() {
        Map<String, Object> shown = new ConcurrentHashMap<>();
        new IndexListPresenter(view(IIndexListView.class, shown), BaseApplication.getInstance()).updateHomeData();
        List<ReservationInfo> games = (List<ReservationInfo>) await(() -> shown.get("addDataToAdapter"));
        assertEquals("幻城传说", games.get(0).GameName);
        List<TouTiao> news = (List<TouTiao>) shown.get("setTouTiaoData");
        assertEquals("星海征途新区开服", news.get(0).Title);

        AtomicReference<List<GetHomeShortcutsInfo>> shortcuts = new AtomicReference<>();
        GetHomeShortcutsRecyclerAdapter adapter = new GetHomeShortcutsRecyclerAdapter(BaseApplication.getInstance()) {
            @Override
            public void notifyDataSetChangedAddList(List<GetHomeShortcutsInfo> infos) {
                super.notifyDataSetChangedAddList(infos);
                shortcuts.set(infos);
            }
        };
        new HomeHeaderPresenter(() -> adapter).loadData();
        assertEquals("热门活动", await(shortcuts::get).get(0).Name);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void autoLoginAndUserCardDecodeTheSeededAccountUnpaidUntilSetVip() {
        AppTests.signIn(server);
        assertEquals(10001, LoginManager.getInstance().getUid());
        assertEquals("c3a1e6f0-4b2d-4f7a-9e15-8d2c0b7a6f31", LoginManager.getInstance().getSessionId());
        assertEquals(0, LoginManager.getInstance().isVip());

        Map<String, Object> shown = new ConcurrentHashMap<>();
        LeftMenuPresenter leftMenu = new LeftMenuPresenter(view(ILeftMenuView.class, shown));
        leftMenu.sendGetRequest();
        UserInfo card = (UserInfo) await(() -> shown.get("setInfo"));
        assertEquals("星河玩家", card.getNickName());
        assertEquals(0, card.getIsVip());

        server.setVip(10001, true);
        shown.clear();
        leftMenu.sendGetRequest();
        card = (UserInfo) await(() -> shown.get("setInfo"));
        assertEquals(1, card.getIsVip());
        assertEquals(1, LoginManager.getInstance().isVip());
        assertTrue(LoginManager.getInstance().VIPExpireTime().length() > 0);
    }

    @Test
    public void signedTopicRequestIsAcceptedAndATamperedOneRefused() throws Exception {
        AuxiliaryManager.getInstance().filterLocalTopicinfo();
        TopicInfo topic = await(() -> AuxiliaryManager.getInstance().getTopicForId(501));
        assertEquals("星海征途", topic.getTopicName());
        assertNotNull(AuxiliaryManager.getInstance().getTopicForId(601));

        // signed as AuxiliaryManager signs, then a field added after signing
        AtomicReference<Object> answer = new AtomicReference<>();
        ActivityHttpHelper helper = new ActivityHttpHelper(listener(answer),
                json -> HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<AllTopicInfo>>() {
                }));
        String url = "http://api.topics.example/api/GetAllTopic?" + new BaseRequestInfo().toPrames();
        String sign = helper.getAllMsgSigner(url);
        helper.sendGetRequestForNotSign(null, url + "&isvip=1&Sign=" + sign + "&R=" + helper.R, 10000);
        ResultWrapper<AllTopicInfo> refused = (ResultWrapper<AllTopicInfo>) await(answer::get);
        assertEquals(0, (int) refused.getCode());
        assertNull(refused.getData());
    }
}
