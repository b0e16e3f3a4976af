package com.zalrezo.gundam.fengwoscript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.TwitterAdapter;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.service.ScriptService;
import com.zalrezo.gundam.fengwoscript.ui.ScriptFuncDialog;
import com.zalrezo.gundam.fengwoscript.ui.ScriptRunView;
import com.zalrezo.gundam.fengwoscript.ui.ScriptSetDialog;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.util.SharepreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.AppTests;
import standin.StandInServer;

/** Drives the script float as a user does: a script row's run button, the float ball, the panel. */
public final class ScriptFloat {

    /** the seeded scripts' posts, as a list row gets them */
    public static final String FREE_SCRIPT = "{\"TopicID\":501,\"TwitterID\":9101,\"ScriptID\":7001,\"OnlyID\":\"sc-7001\","
            + "\"ScriptName\":\"星海日常一条龙\",\"ScriptPath\":\"http://files.script.example/scripts/sc-7001.zip\","
            + "\"EncryptKey\":\"xh-7001-key\",\"IsEncrypt\":1}";

    private final StandInServer server;

    private ServiceController<ScriptService> service;

    /** the sign-in token of the user to sign in, the seeded user's when null */
    private String token;

    public ScriptFloat(StandInServer server) {
        this.server = server;
    }

    /** Signs in as the user with this token (see standin/script.json) instead of the seeded one. */
    public ScriptFloat as(String token) {
        this.token = token;
        return this;
    }

    /** The main screen, the seeded user signed in and the topics synced, in the given script mode. */
    public GunDamMainActivity signedInMain(int scriptMode) {
        ScriptModeManager.getInstance().setmScriptModel(scriptMode);
        if (token == null) {
            AppTests.signIn(server);
        } else {
            SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_cache_file", "share_cache_user_token_node", token);
            LoginManager.getInstance().loginAutoLoadData();
            AppTests.await(() -> LoginManager.getInstance().isLoginV70() ? true : null);
        }
        try {
            AuxiliaryManager.getInstance().filterLocalTopicinfo();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        AppTests.await(() -> AuxiliaryManager.getInstance().getTopicForId(501));
        ActivityController<GunDamMainActivity> main = Robolectric.buildActivity(GunDamMainActivity.class).setup();
        screens.add(main);
        return main.get();
    }

    /** the main screens this test opened */
    private final List<ActivityController<GunDamMainActivity>> screens = new ArrayList<>();

    /**
     * Ends what the test left: the float's toasts time out (MyToast keeps one in a static) and
     * the main screens close, so no later test gets their receivers.
     */
    public void close() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (ActivityController<GunDamMainActivity> main : screens) {
            main.pause().stop().destroy();
        }
    }

    /** Binds a row of the script list to the post and taps its run button. */
    public static void clickRunButton(Activity host, String post) {
        TwitterAdapter adapter = new TwitterAdapter(host);
        adapter.notifyDataSetChanged(Collections.singletonList(new Gson().fromJson(post, TwitterInfo.class)));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.script_run_tv).performClick();
    }

    /** Hands each intent started for ScriptService to the one running service, as Android does. */
    public void runServices() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (!ScriptService.class.getName().equals(i.getComponent().getClassName())) {
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(ScriptService.class, i).create();
            }
            service.withIntent(i).startCommand(0, 1);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
        }
    }

    boolean serviceRunning() {
        return service != null;
    }

    /** The float ball, or null when none shows. */
    static ScriptRunView ball() {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v instanceof ScriptRunView) {
                return (ScriptRunView) v;
            }
        }
        return null;
    }

    /** A tap on the float ball (down and up where it was pressed). */
    static void tapBall() {
        tap(ball(), 10, 10);
    }

    static int runImage() {
        return shadowOf(ball().findViewById(R.id.btn_run).getBackground()).getCreatedFromResId();
    }

    /** Taps the ball and waits for the panel to list the game's scripts. */
    static Dialog openPanel() {
        tapBall();
        Dialog panel = ShadowDialog.getLatestDialog();
        AppTests.await(() -> texts(panel).contains("星海日常一条龙") ? true : null);
        return panel;
    }

    /** Taps the list row that shows the text, as a finger on the list. */
    static void tapRow(Dialog panel, String text) {
        View item = find(panel.getWindow().getDecorView(), text);
        View list = item;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        int[] at = new int[2];
        int[] listAt = new int[2];
        item.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        tap(list, at[0] - listAt[0] + 2, at[1] - listAt[1] + 2);
    }

    /**
     * From the main screen: the run button of the free script, the ball, the panel and the row of
     * the named script; returns the panel once the script is downloaded and its permission known.
     */
    Dialog openScript(String name) {
        clickRunButton(signedInMain(1), FREE_SCRIPT);
        runServices();
        Dialog panel = openPanel();
        tapRow(panel, name);
        AppTests.await(() -> ShadowDialog.getLatestDialog() instanceof ScriptSetDialog
                || texts(panel).contains("开始运行") ? true : null);
        return panel;
    }

    /** The run button of the script's page in the panel. */
    static void clickRun() {
        panel().findViewById(R.id.go_run_script_ly).performClick();
        AppTests.await(() -> true);
    }

    /** Lets the requests in flight answer (a second), running the main looper. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            AppTests.await(() -> true);
        }
    }

    public static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts that show in every window: the screens, the floats and the float's own toasts. */
    public static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            collect(v, texts);
        }
        return texts;
    }

    /**
     * Opens the panel again on the page it last showed (the script), waiting for its
     * permission and settings to load.
     */
    static Dialog reopenScript() {
        Dialog before = ShadowDialog.getLatestDialog();
        tapBall();
        AppTests.await(() -> ShadowDialog.getLatestDialog() instanceof ScriptSetDialog && ShadowDialog.getLatestDialog() != before ? true : null);
        return panel();
    }

    /** The float panel that shows. */
    static Dialog panel() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ScriptFuncDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The shown view with that text. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A field of a request the server kept, whatever its case. */
    static String field(Map<String, String> fields, String name) {
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }
}
