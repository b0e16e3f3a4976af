package com.zalrezo.gundam.fengwo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.AppTests;
import standin.StandInServer;

/** The left menu: its user card, the avatar and nickname, the header actions and the items. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        LoginManager.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // a guest's VIP tap asked for a login that stays on the page; no login came
        IntentUtil.mLoginSuccessIsToIndexView = true;
    }

    /** The main screen with its left menu opened from the home title. */
    private static GunDamMainActivity openMenu() {
        GunDamMainActivity main = Robolectric.buildActivity(GunDamMainActivity.class).setup().get();
        main.findViewById(R.id.home_title_root_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** The signed-in user's menu, once the server's card is shown. */
    private GunDamMainActivity openSignedInMenu() {
        AppTests.signIn(server);
        GunDamMainActivity main = openMenu();
        AppTests.await(() -> text(main, R.id.sideUcid).contains("8801001") ? true : null);
        return main;
    }

    private static String text(GunDamMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The activity the last click started, or "" when none. */
    private static String started() {
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? "" : next.getComponent().getShortClassName();
    }

    /** Taps the menu row whose icon is this drawable. */
    private static void tapItem(GunDamMainActivity main, int icon) {
        ListView list = (ListView) main.findViewById(R.id.sideMenuList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemId(i) == icon) {
                list.performItemClick(null, i, icon);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + icon);
    }

    @Test
    public void signedInUserCardComesFromTheServer() {
        GunDamMainActivity main = openSignedInMenu();
        assertEquals("星河玩家", text(main, R.id.sideName));
        assertEquals("12", text(main, R.id.sideFans));
        assertEquals(8, ((ListView) main.findViewById(R.id.sideMenuList)).getAdapter().getCount());
    }

    @Test
    public void guestGetsTheVisitorCardAndHeaderTapsAskForLogin() {
        GunDamMainActivity main = openMenu();
        assertEquals(main.getString(R.string.fw_nav_left_nologin_text), text(main, R.id.sideName));
        assertEquals(View.GONE, main.findViewById(R.id.sideUcid).getVisibility());
        assertEquals(5, ((ListView) main.findViewById(R.id.sideMenuList)).getAdapter().getCount());
        main.findViewById(R.id.sideAvatar).performClick();
        assertEquals(".activity.login.LoginChangeActivity", started());
        main.findViewById(R.id.vip_butto).performClick();
        assertEquals(".activity.login.LoginChangeActivity", started());
    }

    /** The phone's album as MediaStore serves it: one picture the test made. */
    public static class Album extends ContentProvider {
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void anAlbumPictureBecomesTheAvatarOnTheServer() throws Exception {
        File picture = new File(BaseApplication.getInstance().getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Album.picture = picture.getPath();
        Robolectric.setupContentProvider(Album.class, "media");
        GunDamMainActivity main = openSignedInMenu();

        main.findViewById(R.id.sideAvatar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.dialog_fatory_pic_gv)).performItemClick(null, 0, 0);
        List<Map<String, String>> kept = AppTests.await(() -> server.received("UpdateUserInfo").isEmpty() ? null : server.received("UpdateUserInfo"));
        byte[] png = Base64.decode(kept.get(0).get("Img"), Base64.DEFAULT);
        assertEquals(40, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        assertEquals("星河玩家", kept.get(0).get("NickName"));
        AppTests.await(() -> main.getString(R.string.user_update_success).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void aNewNicknameIsStoredAndATakenOneIsAskedAgain() {
        GunDamMainActivity main = openSignedInMenu();
        main.findViewById(R.id.sideAvatar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_fatory_name_et)).setText("追风少年");
        dialog.findViewById(R.id.dialog_fatory_name_ok_tv).performClick();
        AppTests.await(() -> "追风少年".equals(text(main, R.id.sideName)) ? true : null);
        assertEquals("追风少年", server.received("UpdateUserInfo").get(0).get("NickName"));
        assertEquals("追风少年", LoginManager.getInstance().getNickName());

        // another user's name: the server refuses it and the menu asks for a new one
        main.findViewById(R.id.sideAvatar).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_fatory_name_et)).setText("云端旅人");
        dialog.findViewById(R.id.dialog_fatory_name_ok_tv).performClick();
        AppTests.await(() -> main.getString(R.string.user_update_duplica_name).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fatory_cancel_tv).isShown());
        assertEquals("追风少年", text(main, R.id.sideName));
        assertEquals(1, server.received("UpdateUserInfo").size());
    }

    @Test
    public void headerActionsOfAVipOpenTheirPages() {
        server.setVip(10001, true);
        GunDamMainActivity main = openSignedInMenu();
        assertEquals(main.getString(R.string.renew_vip), text(main, R.id.vip_butto));
        main.findViewById(R.id.vip_butto).performClick();
        assertEquals(".activity.SimpleWebViewActivity", started());
        main.findViewById(R.id.sideAccountCoinContainer).performClick();
        assertEquals(".activity.SimpleWebViewActivity", started());
        main.findViewById(R.id.my_redbag_layout).performClick();
        assertEquals(".activity.Html5PageActivity", started());
        main.findViewById(R.id.sidePostL).performClick();
        assertEquals(".activity.ReleasedActivity", started());
        main.findViewById(R.id.sideFansL).performClick();
        assertEquals(".activity.AddAttentionActivity", started());
        main.findViewById(R.id.sideWatchL).performClick();
        assertEquals(".activity.AddAttentionActivity", started());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        GunDamMainActivity main = openSignedInMenu();
        tapItem(main, R.drawable.fw_nav_left_icon_jc);
        assertEquals(".floatingwindow.FloingSetActivity", started());
        tapItem(main, R.drawable.fw_nav_left_icon_kf);
        assertEquals(".fengwo.ui.activity.DevelopersActivity", started());
        tapItem(main, R.drawable.fw_nav_left_icon_help);
        assertEquals(".activity.HelpCenterActivity", started());
        tapItem(main, R.drawable.fw_nav_left_icon_set);
        assertEquals(".activity.SettingActivity", started());

        // share: the panel offers the platforms; QQ isn't installed here, so the share fails
        AppTests.await(() -> com.zalrezo.gundam.tools.preparadata.PreparaLoadManager.getInstance().getAppShareInfo());
        tapItem(main, R.drawable.fw_nav_left_icon_share);
        android.widget.PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_pop_qq_tv).performClick();
        AppTests.await(() -> main.getString(R.string.share_pop_failed).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void exchangeRedeemsACardOnce() {
        GunDamMainActivity main = openSignedInMenu();
        tapItem(main, R.drawable.fw_nav_left_icon_dh);
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.et_change_code)).setText("GD2024SPRING");
        exchange.findViewById(R.id.change_btn).performClick();
        AppTests.await(() -> ShadowDialog.getLatestDialog() != exchange ? true : null);
        TextView tip = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.exchangeSuccessContent);
        assertEquals("兑换成功，获得体验卡7天", tip.getText().toString());
        assertEquals("10001", server.received("CardExchange").get(0).get("userid"));

        // the same card again is refused, and the dialog says why
        ShadowDialog.getLatestDialog().dismiss();
        tapItem(main, R.drawable.fw_nav_left_icon_dh);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_change_code)).setText("GD2024SPRING");
        again.findViewById(R.id.change_btn).performClick();
        TextView remind = (TextView) again.findViewById(R.id.flxcd_txt_account_charge_remind);
        AppTests.await(() -> remind.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("兑换码已被使用", remind.getText().toString());
    }
}
