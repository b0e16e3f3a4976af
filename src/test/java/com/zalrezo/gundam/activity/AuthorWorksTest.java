package com.zalrezo.gundam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import standin.AppTests;
import standin.StandInServer;

/** An author's works: made scripts and games, game posts with pictures and their edits, statistics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorWorksTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
        AppTests.signIn(server);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** The view with the id (0: the row itself) in the list row that shows the text, the screen laid out first. */
    static View inRow(Activity activity, String text, int id) {
        AppTests.shown(activity);
        View found = inRow(activity.getWindow().getDecorView(), text, id);
        if (found == null) {
            throw new AssertionError("no row shows " + text);
        }
        return found;
    }

    private static View inRow(View view, String text, int id) {
        if (view instanceof AbsListView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = ((ViewGroup) view).getChildAt(i);
                if (AppTests.texts(row).contains(text) && (id == 0 || row.findViewById(id) != null)) {
                    return id == 0 ? row : row.findViewById(id);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = inRow(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity the app started last, kept in a controller so it can be paused and resumed. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The game tab of "my made" works, from the left menu's entry. */
    private Activity madeGames() {
        IntentUtil.toMakedActivity(RuntimeEnvironment.getApplication(), 0);
        Activity made = AppTests.startedActivity();
        made.findViewById(R.id.rlay_right_tab_item).performClick();
        AppTests.awaitShown(made, "幻城传说");
        return made;
    }

    /** Answers the screen's gallery pick with a picture file, as the gallery app would. */
    private static void pickPicture(ActivityController<?> screen, String name) throws Exception {
        Activity activity = screen.get();
        ((GridView) activity.findViewById(R.id.gridView1)).performItemClick(null, ((GridView) activity.findViewById(R.id.gridView1)).getCount() - 1, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://gallery.example/images/" + name);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList("_data"));
        cursor.setResults(new Object[][]{{file.getPath()}});
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        screen.pause();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        screen.resume();
    }

    @Test
    public void madeScriptsAndGamesAreListedAndAScriptIsShared() {
        IntentUtil.toMakedActivity(RuntimeEnvironment.getApplication(), 0);
        Activity made = AppTests.startedActivity();
        AppTests.awaitShown(made, "星海日常");
        made.findViewById(R.id.rlay_right_tab_item).performClick();
        String games = AppTests.awaitShown(made, "幻城传说");
        assertTrue(games, games.contains("星海征途") && games.contains("发布") && games.contains("编辑"));

        // a script row's share opens a post that carries the script
        made.findViewById(R.id.rlay_left_tab_item).performClick();
        inRow(made, "星海日常", R.id.release_ly).performClick();
        Activity send = AppTests.startedActivity();
        assertEquals("星海日常", ((android.widget.TextView) send.findViewById(R.id.send_twitter_script_name_tv)).getText().toString());
        ((EditText) send.findViewById(R.id.send_twitter_content_et)).setText("好用的日常脚本");
        send.findViewById(R.id.send_twitter_send_tv).performClick();
        AppTests.await(() -> send.isFinishing() ? true : null);
        assertEquals("8001", server.received("ReleaseTwitter").get(0).get("scriptid"));
    }

    @Test
    public void aGamePostWithPicturesIsPublished() throws Exception {
        Activity made = madeGames();
        inRow(made, "星海征途", R.id.release_ly).performClick();
        ActivityController<SendGameActicity> screen = next(SendGameActicity.class);
        pickPicture(screen, "shot1.png");
        pickPicture(screen, "shot2.png");
        ((EditText) screen.get().findViewById(R.id.twritter_content)).setText("星海征途新版本的截图");
        screen.get().findViewById(R.id.actionbar_header_right_lr).performClick();
        // the pictures are encoded, then sent 20 s after the tap
        AppTests.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return server.received("ReleaseGameTwitter").isEmpty() ? null : true;
        });
        AppTests.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        JsonObject sent = JsonParser.parseString(server.received("ReleaseGameTwitter").get(0).get("Data")).getAsJsonObject();
        JsonArray pictures = sent.getAsJsonArray("ImgList");
        assertEquals("星海征途新版本的截图", sent.get("TwitterContent").getAsString());
        assertEquals(2, pictures.size());

        // the game now offers its post for editing
        String games = AppTests.shown(madeGames());
        assertEquals(games, 2, games.split("编辑", -1).length - 1);
    }

    @Test
    public void aGamePostNeedsTextAndAPicture() throws Exception {
        Activity made = madeGames();
        inRow(made, "星海征途", R.id.release_ly).performClick();
        ActivityController<SendGameActicity> screen = next(SendGameActicity.class);
        View send = screen.get().findViewById(R.id.actionbar_header_right_lr);
        send.performClick();
        assertEquals(screen.get().getString(R.string.txt_not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.get().findViewById(R.id.twritter_content)).setText("只有文字");
        send.performClick();
        assertEquals(screen.get().getString(R.string.must_add_one_picture), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("ReleaseGameTwitter").isEmpty());
    }

    @Test
    public void aPublishedGamePostIsEdited() throws Exception {
        Activity made = madeGames();
        inRow(made, "幻城传说", R.id.release_ly).performClick();
        ActivityController<SendGameEditActicity> screen = next(SendGameEditActicity.class);
        EditText text = (EditText) screen.get().findViewById(R.id.twritter_content);
        AppTests.await(() -> "幻城传说安装包已更新".equals(text.getText().toString()) ? true : null);
        GridView pictures = (GridView) screen.get().findViewById(R.id.gridView1);
        // the post's picture, then the add tile
        AppTests.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return pictures.getCount() == 2 ? true : null;
        });
        text.setText("幻城传说安装包已更新，修复闪退");
        screen.get().findViewById(R.id.actionbar_header_right_lr).performClick();
        AppTests.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return screen.get().isFinishing() ? true : null;
        });
        assertEquals("微博修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = JsonParser.parseString(server.received("ModifyGameTwitter").get(0).get("Data")).getAsJsonObject();
        assertEquals(90010, sent.get("TwitterID").getAsLong());
        assertEquals(1, sent.getAsJsonArray("ImgList").size());
    }

    @Test
    public void anEditedGamePostNeedsText() {
        Activity made = madeGames();
        inRow(made, "幻城传说", R.id.release_ly).performClick();
        ActivityController<SendGameEditActicity> screen = next(SendGameEditActicity.class);
        EditText text = (EditText) screen.get().findViewById(R.id.twritter_content);
        AppTests.await(() -> "幻城传说安装包已更新".equals(text.getText().toString()) ? true : null);
        text.setText("");
        screen.get().findViewById(R.id.actionbar_header_right_lr).performClick();
        assertEquals(screen.get().getString(R.string.txt_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("ModifyGameTwitter").isEmpty());
    }

    @Test
    public void statisticsShowScriptsAndGamesAndAGamesDays() {
        Activity statistics = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        String scripts = AppTests.awaitShown(statistics, "星海日常");
        assertTrue(scripts, scripts.contains("12"));
        statistics.findViewById(R.id.rlay_right_tab_item).performClick();
        AppTests.awaitShown(statistics, "幻城传说");
        View row = inRow(statistics, "星海征途", 0);
        AbsListView list = (AbsListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Activity days = AppTests.startedActivity();
        String shown = AppTests.awaitShown(days, "2026-12-11");
        assertTrue(shown, shown.contains("2026-12-12"));
    }

    @Test
    public void aGameWithoutIdHasNoDays() {
        Activity days = Robolectric.buildActivity(GameStatisticsDetailActivity.class,
                new Intent().putExtra("gameid", "").putExtra("gamename", "星海征途")).setup().get();
        assertEquals(days.getString(R.string.scrpit_err_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(days.isFinishing());
    }
}
