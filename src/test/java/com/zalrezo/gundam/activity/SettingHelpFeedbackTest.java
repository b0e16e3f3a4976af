package com.zalrezo.gundam.activity;

import static android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.HelperCenterItemResult;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.YXFWFileUtils;
import com.zalrezo.gundam.wight.webView.ui.DefualtWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import standin.AppTests;
import standin.StandInServer;

/** Settings, the help center and the two feedback screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingHelpFeedbackTest {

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

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void toast(String text) {
        AppTests.await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    private static CompoundButton switchOf(SettingActivity settings, int id) {
        return (CompoundButton) settings.findViewById(id);
    }

    @Test
    public void switchesAreKeptAcrossARestartOfTheScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(switchOf(settings, R.id.message_tween_nonight_swc).isChecked());
        switchOf(settings, R.id.message_tween_swc).performClick();
        assertFalse("night messages go off with all messages", switchOf(settings, R.id.message_tween_nonight_swc).isChecked());
        switchOf(settings, R.id.script_hotkey_switch).performClick();
        switchOf(settings, R.id.cs_call_stop_script).performClick();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(switchOf(again, R.id.message_tween_swc).isChecked());
        assertFalse(switchOf(again, R.id.message_tween_nonight_swc).isChecked());
        assertFalse(switchOf(again, R.id.script_hotkey_switch).isChecked());
        assertTrue(switchOf(again, R.id.cs_call_stop_script).isChecked());
        assertTrue(switchOf(again, R.id.sa_auto_clear_memory_switch).isChecked());
    }

    @Test
    public void nightMessagesNeedAllMessages() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        switchOf(settings, R.id.message_tween_swc).performClick();
        switchOf(settings, R.id.message_tween_nonight_swc).performClick();
        assertEquals(settings.getString(R.string.please_open_the_message_notification), ShadowToast.getTextOfLatestToast());
        AppTests.await(() -> switchOf(settings, R.id.message_tween_nonight_swc).isChecked() ? null : true);
        assertFalse(SharepreferenceUtils.getSharedPreferencesToBoolean(MyValues.getInstance().CS_NIGHT_MESSAGE, true));
    }

    @Test
    public void checkingForAnUpdateSaysThisIsTheNewest() {
        // this build is the one the server offers
        String app = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionCode = 2;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.check_version_ly).performClick();
        toast(settings.getString(R.string.l8_version_is_newest));
    }

    @Test
    public void clearingScriptFilesDeletesThem() throws Exception {
        File scripts = new File(YXFWFileUtils.FILE_DIR_SCRIPT_PATH);
        scripts.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(scripts, "101.lc"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.sa_clear_script_file_ll).performClick();
        toast("删除成功");
        assertEquals(0, scripts.list().length);
    }

    @Test
    public void theVipCodeRowIsHiddenOutsideTheAdvanceBuild() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.advanceVipCodeRL).getVisibility());
    }

    /** Settings' feedback row opens the help center. */
    private HelpCenterActivity openHelp() {
        AppTests.await(() -> PreparaLoadManager.getInstance().getQuestionURL().isEmpty() ? null : true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.feedback_tx).performClick();
        Intent opened = nextStarted();
        assertEquals(HelpCenterActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(HelpCenterActivity.class, opened).setup().get();
    }

    @Test
    public void theHelpCenterShowsTheFaqAndReloadsAfterAFailure() {
        HelpCenterActivity help = openHelp();
        DefualtWebView web = (DefualtWebView) help.findViewById(R.id.helpWebView);
        assertEquals("http://faq.example/CommonProblem", shadowOf(web).getLastLoadedUrl());

        // the page fails: the failed view shows, and a tap on it loads the page again
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://faq.example/CommonProblem"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        View failed = ((android.view.ViewGroup) web.getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, failed.getVisibility());
        web.loadUrl("about:blank");
        failed.performClick();
        assertEquals("http://faq.example/CommonProblem", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void appFeedbackWithQqIsStored() {
        HelpCenterActivity help = openHelp();
        help.getActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv).performClick();
        Intent opened = nextStarted();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();

        feedback.findViewById(R.id.commit).performClick();
        assertEquals(feedback.getString(R.string.l4b_feedback_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.content)).setText("下载脚本时偶尔卡住");
        assertEquals("9/140", ((TextView) feedback.findViewById(R.id.tx_length)).getText().toString());
        ((EditText) feedback.findViewById(R.id.qqEdit)).setText("12345678");
        feedback.findViewById(R.id.commit).performClick();
        toast(feedback.getString(R.string.l4b_feedback_done));
        Map<String, String> kept = server.received("FeedBack").get(0);
        assertEquals("下载脚本时偶尔卡住", kept.get("FeedBackInfo"));
        assertEquals("12345678", kept.get("QQ"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void gameFeedbackNeedsTextAndAPhoneNumber() {
        IntentUtil.toFeedsActivity(RuntimeEnvironment.getApplication(), "意见反馈");
        FeedbacksActivity feedback = Robolectric.buildActivity(FeedbacksActivity.class, nextStarted()).setup().get();
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.texttitle)).getText().toString());

        feedback.findViewById(R.id.config_but).performClick();
        assertEquals(feedback.getString(R.string.l4b_feedback_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.content)).setText("星际战争脚本不能自动刷图");
        ((EditText) feedback.findViewById(R.id.phone_number)).setText("1380013");
        feedback.findViewById(R.id.config_but).performClick();
        assertEquals(feedback.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("GameFeedBack").isEmpty());

        ((EditText) feedback.findViewById(R.id.phone_number)).setText("138 0013 8000");
        feedback.findViewById(R.id.config_but).performClick();
        toast(feedback.getString(R.string.l4b_feedback_done));
        Map<String, String> kept = server.received("GameFeedBack").get(0);
        assertEquals("星际战争脚本不能自动刷图", kept.get("Content"));
        assertEquals("意见反馈", kept.get("GameName"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aHelpQuestionShowsItsAnswerAndDownloadsItsApp() {
        HelperCenterItemResult question = new HelperCenterItemResult();
        question.setTitle("悬浮窗不显示怎么办？");
        question.setQDetail("打开悬浮窗权限后重启助手;URL=http://img.example/help/float.png;仍不行请安装游戏助手");
        question.setIfDown(true);
        question.setAppName("游戏助手");
        question.setPackageName("com.example.gamehelper");
        question.setDownLoadPath("http://down.example/apps/gamehelper.apk");
        IntentUtil.toHelperConterInfoAct(RuntimeEnvironment.getApplication(), question);
        HelperConterInfoAct answer = Robolectric.buildActivity(HelperConterInfoAct.class, nextStarted()).setup().get();
        android.view.ViewGroup parts = (android.view.ViewGroup) answer.findViewById(R.id.helper_center_info);
        assertEquals(3, parts.getChildCount());
        assertEquals("仍不行请安装游戏助手", ((TextView) parts.getChildAt(2)).getText().toString());

        TextView down = (TextView) answer.findViewById(R.id.helper_center_down_btn);
        assertEquals(answer.getString(R.string.down_load_assist), down.getText().toString());
        down.performClick();
        // downloaded, the app's installer opens on the file
        Intent install = AppTests.await(() -> nextStarted());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("PK-stand-in-apk-of-com.example.gamehelper".length(), new File(install.getData().getPath()).length());
        assertTrue("the download is counted", server.received("AppDown").get(0).get("Data").contains("\"DataType\":2"));
    }
}
