/*
 * Shows a modal ad dialog whose image and tap action come from ADManager's current YDL dialog ad.
 * The static showDialog and dismissDialog keep at most one instance in the static dialog field,
 * and always replace an existing one with a fresh dialog. The overridden init hooks size the
 * window, load the layout and bind the ad image. While attached, the dialog is registered on
 * EventBus, so an AdUpdate event reloads the image. Tapping the image opens the ad through
 * AdOnClick and closes the dialog; tapping close stores a false flag in shared preferences first.
 */
package com.zalrezo.gundam.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.SharepreferenceUtil;

import de.greenrobot.event.EventBus;

public class YdlRightAdView extends CommonDialog implements View.OnClickListener {

    /**
     * The one instance the static helpers track; null after dismissDialog or before the first
     * showDialog.
     */
    private static YdlRightAdView dialog;

    private ImageView mBack;

    private Context mContext;

    private ImageView mBg;

    /**
     * Stays null until ADManager returns an ad; onClick checks it before building the click item.
     */
    private SearchTopInfo mAdInfo = null;

    public YdlRightAdView(Context context) {
        super(context);
        mContext = context;
    }

    public static boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * An existing dialog is dismissed and dropped before a new one is built, so a second call
     * never stacks two dialogs on the static reference.
     */
    public static void showDialog(Context context) {
        if (dialog == null) {
            dialog = new YdlRightAdView(context);
        } else {
            dismissDialog();
            dialog = new YdlRightAdView(context);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Clearing the reference after dismiss makes isShow return false and lets the next showDialog
     * start fresh.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void dismiss() {
        // The constructor copies its argument here, so dismissal is skipped only for a dialog
        // built with a null context.
        if (mContext != null) {
            super.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the register call in initView; without it EventBus would keep delivering
        // AdUpdate events to a detached dialog.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Registration is what routes Event.AdUpdate to onEventMainThread below.
        EventBus.getDefault().register(this);
        this.setContentView(R.layout.carckgame_adview);
        mBack = (ImageView) this.findViewById(R.id.fw_vs_guide_close);
        mBg = (ImageView) this.findViewById(R.id.image_adbg);
        mBg.setOnClickListener(this);
        mBack.setOnClickListener(this);

    }

    @Override
    public void initData() {
        mAdInfo = ADManager.getInstance().getYDLDialogAD();
        if (mAdInfo != null) {
            GlideManager.glide(BaseApplication.getInstance(), mBg, mAdInfo.ImgUrl);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Runs on the main thread by EventBus's method-name convention, so it can touch mBg directly;
     * an ad that arrives after the dialog opened replaces the image and the click target.
     */
    public void onEventMainThread(Event.AdUpdate event) {
        mAdInfo = ADManager.getInstance().getYDLDialogAD();
        if (mAdInfo != null) {
            GlideManager.glide(BaseApplication.getInstance(), mBg, mAdInfo.ImgUrl);
        }
    }

    @Override
    public void initDataBeforView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparency));
        // Fixed 290 by 440 dp window, converted to pixels for the current screen.
        lp.width = ScreenUtil.dip2px(getContext(), 290);
        lp.height = ScreenUtil.dip2px(getContext(), 440);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // Back and outside taps cannot close it, so only the close and image taps dismiss the
        // dialog.
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBack.getId()) {
            SharepreferenceUtil.putSharePreBoolean(mContext, "ydl_hook_ad_show",
                    "ydl_dialo_isshow", false);
            dismiss();
        }
        // The dialog closes even when no ad has loaded, so the tap is never left without a
        // response.
        if (id == mBg.getId()) {
            // no ad loaded yet: nothing to open
            if (mAdInfo != null) {
                AdBaseInfo item = new AdBaseInfo();
                item.Command = mAdInfo.ExecCommand;
                item.Title = mAdInfo.AdName;
                item.CommandArgs = mAdInfo.ExecArgs;
                item.From = "云挂机首页——右侧悬浮窗";
                new AdOnClick().adonClick(v.getContext(), item, 3);
            }
            dismiss();
        }

    }

}
