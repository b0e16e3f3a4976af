package com.zalrezo.gundam.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.SettingActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import standin.AppTests;
import standin.StandInServer;

/** Choosing a login method, signing in by password, QQ or WeChat, and logging out from Settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;
    /** the activities a test opened: the event bus forgets them after it */
    private static final List<Activity> OPENED = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        closeAll();
        UMShareAPI.setTestAuthResult(SHARE_MEDIA.QQ, null);
        UMShareAPI.setTestAuthResult(SHARE_MEDIA.WEIXIN, null);
        server.stop();
    }

    public static void closeAll() {
        for (Activity activity : OPENED) {
            EventBus.getDefault().unregister(activity);
        }
        OPENED.clear();
    }

    /** The next started activity of this type (the ones started before it are passed over), or null. */
    static Intent next(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    public static Intent started(Class<? extends Activity> type) {
        Intent intent = next(type);
        assertNotNull(type.getSimpleName() + " was started", intent);
        return intent;
    }

    /** Waits for the activity that an answer starts. */
    public static Intent awaitStarted(Class<? extends Activity> type) {
        return AppTests.await(() -> next(type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        OPENED.add(activity);
        return activity;
    }

    static LoginPhoneActivity loginScreen() {
        IntentUtil.toLoginPhoneActivity(RuntimeEnvironment.getApplication(), 1);
        return open(LoginPhoneActivity.class, started(LoginPhoneActivity.class));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void awaitToast(String text) {
        AppTests.await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void theLeftMenuOpensTheLoginChoiceWhoseButtonsLeadOn() {
        GunDamMainActivity main = open(GunDamMainActivity.class, null);
        main.findViewById(R.id.sideName).performClick();
        LoginChangeActivity change = open(LoginChangeActivity.class, started(LoginChangeActivity.class));

        change.findViewById(R.id.login_change_phone_tv).performClick();
        assertFalse(started(LoginPhoneActivity.class).getBooleanExtra("isFengwoLogin", false));
        change.findViewById(R.id.login_change_sina_tv).performClick();
        assertTrue(started(LoginPhoneActivity.class).getBooleanExtra("isFengwoLogin", false));
        change.findViewById(R.id.login_register_tv).performClick();
        assertEquals(1, started(LoginRegisterActivity.class).getIntExtra(LoginManager.LOGIN_TYPE_KEY, 0));
        change.findViewById(R.id.login_change_back_iv).performClick();
        assertTrue(change.isFinishing());
    }

    @Test
    public void theSeededUserSignsInAndTheLeftMenuShowsTheCard() {
        GunDamMainActivity main = open(GunDamMainActivity.class, null);
        main.findViewById(R.id.sideName).performClick();
        LoginChangeActivity change = open(LoginChangeActivity.class, started(LoginChangeActivity.class));
        change.findViewById(R.id.login_change_phone_tv).performClick();
        LoginPhoneActivity login = open(LoginPhoneActivity.class, started(LoginPhoneActivity.class));

        type(login, R.id.login_phone_number_tv, "13800138000");
        type(login, R.id.login_pwd_tv, "123456");
        login.findViewById(R.id.login_submit_tv).performClick();
        AppTests.await(() -> LoginManager.getInstance().isLoginV70() ? true : null);
        assertTrue(login.isFinishing());
        assertTrue(change.isFinishing());

        main.findViewById(R.id.home_title_root_layout).performClick();
        TextView name = (TextView) main.findViewById(R.id.sideName);
        AppTests.await(() -> "星河玩家".equals(name.getText().toString()) ? true : null);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginPhoneActivity login = loginScreen();
        type(login, R.id.login_phone_number_tv, "13800138000");
        type(login, R.id.login_pwd_tv, "654321");
        login.findViewById(R.id.login_submit_tv).performClick();
        awaitToast("用户名或密码错误");
        assertFalse(LoginManager.getInstance().isLoginV70());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyFieldIsCaughtBeforeAnyRequest() {
        LoginPhoneActivity login = loginScreen();
        login.findViewById(R.id.login_submit_tv).performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_number_tv, "13800138000");
        login.findViewById(R.id.login_submit_tv).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull("no wait popup, no request", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void qqSignInThroughItsStandInSignsUpAndInTheUser() {
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "5C0F8E2A9B3D7E1F4A6C8B0D2E9F1A3C");
        qq.put("access_token", "8B1E4F0A6C2D9E7F3A5B1C8D0E6F2A4B");
        qq.put("screen_name", "企鹅玩家");
        qq.put("profile_image_url", "http://img.example/qq/avatar.png");
        UMShareAPI.setTestAuthResult(SHARE_MEDIA.QQ, qq);

        LoginPhoneActivity login = loginScreen();
        login.findViewById(R.id.login_phone_activity_txt_qq_login).performClick();
        AppTests.await(() -> LoginManager.getInstance().isLoginV70() ? true : null);
        assertEquals("企鹅玩家", LoginManager.getInstance().getNickName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatSignInThroughItsStandInSignsUpAndInTheUser() {
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "oWx3f9a2c7e1b5d8");
        wx.put("unionid", "oUnion6b2e9d4a1c7f");
        wx.put("screen_name", "微信玩家");
        wx.put("profile_image_url", "http://img.example/wx/avatar.png");
        UMShareAPI.setTestAuthResult(SHARE_MEDIA.WEIXIN, wx);

        LoginPhoneActivity login = loginScreen();
        login.findViewById(R.id.login_phone_activity_txt_wx_login).performClick();
        AppTests.await(() -> LoginManager.getInstance().isLoginV70() ? true : null);
        assertEquals("微信玩家", LoginManager.getInstance().getNickName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCancelledThirdPartySignInShowsLoginFailed() {
        LoginPhoneActivity login = loginScreen();
        login.findViewById(R.id.login_phone_activity_txt_wx_login).performClick();
        awaitToast("登录失败");
        assertFalse(LoginManager.getInstance().isLoginV70());
    }

    @Test
    public void settingsLogsOutAndThenOffersTheLogin() {
        AppTests.signIn(server);
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.exituser_tx).performClick();
        assertFalse(LoginManager.getInstance().isLoginV70());
        assertTrue(settings.isFinishing());
        AppTests.await(() -> server.received("Logout").isEmpty() ? null : true);
        assertEquals("10001", server.received("Logout").get(0).get("userid"));

        // the login choice opened from Settings goes back to the main screen
        LoginChangeActivity change = open(LoginChangeActivity.class, started(LoginChangeActivity.class));
        change.findViewById(R.id.login_change_back_iv).performClick();
        started(GunDamMainActivity.class);

        open(SettingActivity.class, null).findViewById(R.id.exituser_tx).performClick();
        started(LoginPhoneActivity.class);
    }
}
