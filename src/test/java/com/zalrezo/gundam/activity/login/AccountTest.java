package com.zalrezo.gundam.activity.login;

import static com.zalrezo.gundam.activity.login.LoginTest.awaitStarted;
import static com.zalrezo.gundam.activity.login.LoginTest.awaitToast;
import static com.zalrezo.gundam.activity.login.LoginTest.open;
import static com.zalrezo.gundam.activity.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.AppTests;
import standin.StandInServer;

/** Registering by SMS code (and with an invite code), resetting a password, binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String INVITE_CODE = "F3a9c1e7b5d2f8064a1c3e5b7d9f02468";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        LoginTest.closeAll();
        server.stop();
    }

    /** The code of the last SMS the server sent to the phone. */
    private String code(String tel) {
        List<Map<String, String>> sent = server.received("sms");
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (tel.equals(sent.get(i).get("Tel"))) {
                return sent.get(i).get("Code");
            }
        }
        throw new AssertionError("no code sent to " + tel);
    }

    /** The register screen, opened by the login screen's "register" button. */
    private static LoginRegisterActivity registerScreen() {
        LoginPhoneActivity login = LoginTest.loginScreen();
        login.getActionBar().getCustomView().findViewById(R.id.actionbar_header_right_btn1).performClick();
        return open(LoginRegisterActivity.class, LoginTest.started(LoginRegisterActivity.class));
    }

    private static void submitPhone(LoginRegisterActivity register, String tel) {
        type(register, R.id.login_phone_num_et, tel);
        ((CheckBox) register.findViewById(R.id.login_register_activity_ckb)).setChecked(true);
        register.findViewById(R.id.login_submit_tv).performClick();
    }

    private static void submitCode(LoginVerifiActivity verifi, String code, String password) {
        type(verifi, R.id.verifi_view_code_et, code);
        type(verifi, R.id.login_verifi_pwd_tv, password);
        verifi.findViewById(R.id.login_verifi_submit_tv).performClick();
    }

    private static void signInWith(String name, String password) {
        LoginPhoneActivity login = LoginTest.loginScreen();
        type(login, R.id.login_phone_number_tv, name);
        type(login, R.id.login_pwd_tv, password);
        login.findViewById(R.id.login_submit_tv).performClick();
    }

    private static void awaitSignedIn() {
        AppTests.await(() -> LoginManager.getInstance().isLoginV70() ? true : null);
    }

    @Test
    public void aNewPhoneRegistersWithItsSmsCodeAndThenSignsInWithItsPassword() {
        LoginRegisterActivity register = registerScreen();
        submitPhone(register, "13912345670");
        LoginVerifiActivity verifi = open(LoginVerifiActivity.class, awaitStarted(LoginVerifiActivity.class));
        submitCode(verifi, code("13912345670"), "abc123");
        awaitSignedIn();
        assertEquals("13912345670", LoginManager.getInstance().getMobileNumber());
        assertTrue(verifi.isFinishing());
        assertTrue(register.isFinishing());

        LoginManager.getInstance().clearUserInfo();
        signInWith("13912345670", "abc123");
        awaitSignedIn();
    }

    @Test
    public void aPhoneAndTheAgreementAreNeeded() {
        LoginRegisterActivity register = registerScreen();
        register.findViewById(R.id.login_submit_tv).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.login_phone_num_et, "13912345670");
        register.findViewById(R.id.login_submit_tv).performClick();
        assertEquals("您尚未同意《用户协议》，请在阅读并同意后进行注册", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("sms").isEmpty());
    }

    @Test
    public void aTakenPhoneIsRefusedBeforeAnyCode() {
        submitPhone(registerScreen(), "13800138000");
        awaitToast("该手机号已注册");
        assertTrue(server.received("sms").isEmpty());
        assertNull(LoginTest.next(LoginVerifiActivity.class));
    }

    @Test
    public void aWrongCodeIsRefusedAndAResentOneRegisters() {
        submitPhone(registerScreen(), "13912345670");
        LoginVerifiActivity verifi = open(LoginVerifiActivity.class, awaitStarted(LoginVerifiActivity.class));
        String first = code("13912345670");
        submitCode(verifi, first.equals("000000") ? "111111" : "000000", "abc123");
        awaitToast("验证码错误或已失效");
        assertFalse(LoginManager.getInstance().isLoginV70());

        // a new code after the minute's countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        verifi.findViewById(R.id.verifi_view_resend_tv).performClick();
        AppTests.await(() -> server.received("sms").size() == 2 ? true : null);
        submitCode(verifi, code("13912345670"), "abc123");
        awaitSignedIn();
    }

    @Test
    public void theVerifyScreenNeedsTheCodeAndAPassword() {
        submitPhone(registerScreen(), "13912345670");
        LoginVerifiActivity verifi = open(LoginVerifiActivity.class, awaitStarted(LoginVerifiActivity.class));
        submitCode(verifi, "", "abc123");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        submitCode(verifi, code("13912345670"), "abc");
        assertEquals("密码为6-16位字符，不能包含空格", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.received("sms").size());
        assertFalse(LoginManager.getInstance().isLoginV70());
    }

    @Test
    public void anInviteCodeRegistersAnInvitedAccount() {
        LoginRegisterActivity register = registerScreen();
        register.findViewById(R.id.login_no_phone_register_tv).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.inviteLL).getVisibility());
        type(register, R.id.inviteCode, INVITE_CODE);
        submitPhone(register, "13912345671");
        LoginVerifiActivity verifi = open(LoginVerifiActivity.class, awaitStarted(LoginVerifiActivity.class));
        submitCode(verifi, code("13912345671"), "abc123");
        awaitSignedIn();
        assertEquals("13912345671", LoginManager.getInstance().getMobileNumber());
    }

    @Test
    public void anInviteCodeMustBeGivenWellFormedAndKnown() {
        LoginRegisterActivity register = registerScreen();
        register.findViewById(R.id.login_no_phone_register_tv).performClick();
        submitPhone(register, "13912345671");
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.inviteCode, "F123");
        register.findViewById(R.id.login_submit_tv).performClick();
        assertEquals("请填写正确的邀请码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.inviteCode, INVITE_CODE.replace('a', 'b'));
        register.findViewById(R.id.login_submit_tv).performClick();
        awaitToast("邀请码不正确");
        assertTrue(server.received("sms").isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCode() {
        LoginPhoneActivity login = LoginTest.loginScreen();
        login.findViewById(R.id.login_forgot_pwd_tv).performClick();
        LoginForgetActivity forget = open(LoginForgetActivity.class, LoginTest.started(LoginForgetActivity.class));
        type(forget, R.id.login_phone_num_et, "13800138000");
        forget.findViewById(R.id.login_submit_tv).performClick();
        LoginVerifiActivity verifi = open(LoginVerifiActivity.class, awaitStarted(LoginVerifiActivity.class));
        submitCode(verifi, code("13800138000"), "newpass1");
        awaitSignedIn();

        LoginManager.getInstance().clearUserInfo();
        signInWith("13800138000", "123456");
        awaitToast("用户名或密码错误");
        signInWith("13800138000", "newpass1");
        awaitSignedIn();
    }

    @Test
    public void anUnknownPhoneGetsNoResetCode() {
        LoginPhoneActivity login = LoginTest.loginScreen();
        login.findViewById(R.id.login_forgot_pwd_tv).performClick();
        LoginForgetActivity forget = open(LoginForgetActivity.class, LoginTest.started(LoginForgetActivity.class));
        type(forget, R.id.login_phone_num_et, "13912345670");
        forget.findViewById(R.id.login_submit_tv).performClick();
        awaitToast("该手机号未注册");
        assertTrue(server.received("sms").isEmpty());
    }

    @Test
    public void theSignedInUserBindsAPhoneWithItsCode() {
        AppTests.signIn(server);
        IntentUtil.toLoginRegisterActivity(RuntimeEnvironment.getApplication(), LoginManager.LOGIN_BINDING);
        LoginRegisterActivity bind = open(LoginRegisterActivity.class, LoginTest.started(LoginRegisterActivity.class));
        submitPhone(bind, "13712345670");
        LoginVerifiActivity verifi = open(LoginVerifiActivity.class, awaitStarted(LoginVerifiActivity.class));
        assertEquals(View.GONE, verifi.findViewById(R.id.login_verifi_pwd_tv).getVisibility());
        type(verifi, R.id.verifi_view_code_et, code("13712345670"));
        verifi.findViewById(R.id.login_verifi_submit_tv).performClick();
        AppTests.await(() -> "13712345670".equals(LoginManager.getInstance().getMobileNumber()) ? true : null);
        assertEquals(1, LoginManager.getInstance().getBindPhone());
    }
}
