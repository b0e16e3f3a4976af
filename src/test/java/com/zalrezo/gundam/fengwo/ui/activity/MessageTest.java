package com.zalrezo.gundam.fengwo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GameOrderResultActivity;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.util.SharepreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import standin.AppTests;
import standin.StandInServer;

/** My messages: notifications and the screens they open, comment messages and replies. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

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

    /** Signed in, the left menu's messages item opens the message screen. */
    private MessageActivity openMessages() {
        AppTests.signIn(server);
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        main.findViewById(R.id.home_title_root_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView menu = (ListView) main.findViewById(R.id.sideMenuList);
        AppTests.await(() -> menu.getAdapter().getCount() == 8 ? true : null);
        menu.performItemClick(null, 0, R.drawable.fw_nav_left_icon_message);
        Intent opened = nextStarted();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity.class, opened).setup().get();
    }

    /** The shown texts, once the layout has caught up. */
    private static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The shown view with this text. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the notification row with this title (the row's listener is on its parent). */
    private static void tapRow(Activity activity, String title) {
        View row = AppTests.await(() -> find(activity.getWindow().getDecorView(), title));
        ((View) row.getParent()).performClick();
    }

    @Test
    public void notificationsForTheUserShowAndOpenTheirPages() {
        MessageActivity messages = openMessages();
        View root = messages.getWindow().getDecorView();
        AppTests.await(() -> texts(root).contains("欢迎使用 GunDam 游戏助手") ? true : null);
        List<String> shown = texts(root);
        assertTrue(shown.indexOf("您预约的游戏已上架") < shown.indexOf("VIP 限时八折"));
        assertFalse("a notice for another user is filtered out", shown.contains("只给老玩家的礼包"));
        assertEquals(4, SharepreferenceUtil.getSharePreInt(BaseApplication.getInstance(), "share_config_file", "share_config_msg_max_id", 0));

        tapRow(messages, "欢迎使用 GunDam 游戏助手");
        assertEquals("com.zalrezo.gundam.vip.view.activity.MessageNoticeActivity", nextStarted().getComponent().getClassName());
        tapRow(messages, "VIP 限时八折");
        assertEquals("com.zalrezo.gundam.activity.SimpleWebViewActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void aReservedGameNoticeDownloadsTheGameThenOpensIt() {
        MessageActivity messages = openMessages();
        tapRow(messages, "您预约的游戏已上架");
        Intent opened = nextStarted();
        assertEquals(GameOrderResultActivity.class.getName(), opened.getComponent().getClassName());
        GameOrderResultActivity order = Robolectric.buildActivity(GameOrderResultActivity.class, opened).setup().get();
        assertEquals("星际战争已上架，快去体验吧！", ((TextView) order.findViewById(R.id.fw_order_content)).getText().toString());
        TextView button = (TextView) order.findViewById(R.id.fw_order_download_btn);
        assertEquals("下载", button.getText().toString());

        button.performClick();
        AppTests.await(() -> order.getString(R.string.install).equals(button.getText().toString()) ? true : null);

        // the game is installed: the button opens it
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.starwar";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.starwar")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开", button.getText().toString());
    }

    @Test
    public void aReplyToACommentIsStoredForTheOneRepliedTo() throws Exception {
        MessageActivity messages = openMessages();
        messages.findViewById(R.id.adl_my_public_layout).performClick();
        View root = messages.getWindow().getDecorView();
        AppTests.await(() -> texts(root).contains("这个脚本太好用了，求更新") ? true : null);
        View reply = AppTests.await(() -> find(root, messages.getString(R.string.reply)));
        reply.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View send = popup.getContentView().findViewById(R.id.msg_box_send_tv);
        send.performClick();
        assertEquals(messages.getString(R.string.msg_box_comment_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) popup.getContentView().findViewById(R.id.comment_etx)).setText("下周就更新");
        send.performClick();
        AppTests.await(() -> messages.getString(R.string.msg_box_comment_success).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals("9001", server.received("SendComment").get(0).get("replyid"));

        // the one replied to reads it in his message box
        URL box = new URL("http://host.example/api/GetMsgBoxV4?UserID=10019&CurrentPage=1");
        try (InputStream in = box.openStream()) {
            String answer = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(answer, answer.contains("下周就更新") && answer.contains("星河玩家"));
        }
    }
}
