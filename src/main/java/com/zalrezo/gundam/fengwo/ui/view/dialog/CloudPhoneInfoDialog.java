/*
 * Shows a modal cloud-phone prompt whose content depends on the server-supplied PopBox, keeping
 * one shared instance in a static field. The base dialog's initView inflates the layout, finds
 * every view and picks one of four panels from PopType; initListener then wires the buttons, so
 * initView must run first or the listeners would dereference null views. Button handlers either
 * report to the caller's OnCloudPhoneListener, open a web page or an in-app target built from
 * PopBox links, or tear the dialog down through dismissDialog. The dialog cannot be cancelled by
 * back or outside touch.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.PopBox;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 云手机关闭的状态 PopType=1 开通云手机 PopType=2 云手机运行中 PopType=3 免费时长 PopType=4 余额不足
 * 
 */

public class CloudPhoneInfoDialog extends CommonDialog {

    /**
     * Shared instance used by showDialog and cleared by dismissDialog.
     */
    private static CloudPhoneInfoDialog  dialog;

    private OnCloudPhoneListener         onCloudPhoneListener;
    /**
     * Server data: PopType selects the panel, PopInfo is an image URL or tip text depending on
     * type, RuntoPay and RuntoYun are link targets for the buttons.
     */
    private PopBox                       popBox;

    /** 弹框内容（云手机关闭） **/
    private View                         viewCloudPhone;

    /** 弹框内容（免费时长） **/
    private View                         viewCountTime;

    /** 弹框内容（运行中） **/
    private View                         viewRunning;

    /** 弹框内容（余额不足） **/
    private View                         viewrecharge;

    /** 关闭按钮 **/
    private ImageView                    closeBtn;
    private ImageView                    bgImg;
    private View                         openCloudPhone;
    private View                         openCloudPhone2;
    private TextView                     addCloudPhone;
    private TextView                     gameManager;
    private TextView                     startGame;
    private TextView                     priceTV;
    private TextView                     popInfoTips;

    private TextView                     mToTecharge;

    public CloudPhoneInfoDialog(Context context, PopBox popBox, OnCloudPhoneListener onCloudPhoneListener){
        super(context, R.style.NoTitleDialog);
        this.popBox = popBox;
        this.onCloudPhoneListener = onCloudPhoneListener;
    }

    /**
     * Builds an instance only when none is held; if one already exists, the new popBox and
     * listener are ignored and the old one is shown again, so callers must call dismissDialog
     * before showing different data.
     */
    public static void showDialog(Context context, PopBox popBox, OnCloudPhoneListener onCloudPhoneListener) {
        if (dialog == null) {
            dialog = new CloudPhoneInfoDialog(context, popBox, onCloudPhoneListener);
        }
        dialog.show();
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_cloud_phone_view);

        closeBtn = (ImageView) findViewById(R.id.fw_vs_guide_close);
        bgImg = (ImageView) findViewById(R.id.bgImg);
        openCloudPhone = findViewById(R.id.openCloudPhone);
        openCloudPhone2 = findViewById(R.id.openCloudPhone2);
        addCloudPhone = (TextView) findViewById(R.id.addCloudPhone);
        gameManager = (TextView) findViewById(R.id.gameManager);
        startGame = (TextView) findViewById(R.id.startGame);
        priceTV = (TextView) findViewById(R.id.priceTV);
        popInfoTips = (TextView) findViewById(R.id.fw_ygj_device_time_text);

        viewCloudPhone = findViewById(R.id.viewCloudPhone);
        viewCountTime = findViewById(R.id.viewCountTime);
        viewRunning = findViewById(R.id.viewRunning);
        viewrecharge = findViewById(R.id.viewrecharge);

        mToTecharge = (TextView) findViewById(R.id.torecharge);

        // Within this class, only the close and recharge buttons dismiss the dialog, both through
        // dismissDialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        int popType = popBox.PopType;

        // For example PopType 3 shows the free-time panel and puts PopInfo in the tip text; a
        // value outside 1 to 4 changes no panel visibility and leaves the layout defaults.
        if (popType == 1) {
            showCloudPhoneView();

            String imgUrl = popBox.PopInfo;
            // Here PopInfo is loaded as an image URL into the background, whereas type 3 shows the
            // same field as plain text.
            GlideManager.glide(bgImg.getContext(), bgImg, imgUrl, R.drawable.fw_ygj_privilege_info);

        } else if (popType == 2) {
            showRunningView();

        } else if (popType == 3) {
            showCountTimeView();
            popInfoTips.setText(popBox.PopInfo);

        } else if (popType == 4) {
            showrechargeView();
        }

    }

    /**
     * 显示云手机没开启视图
     */
    public void showCloudPhoneView() {
        // Each show method makes exactly one of the four panels visible and hides the other three,
        // so they can be called in any order to switch panels.
        viewCloudPhone.setVisibility(View.VISIBLE);
        viewCountTime.setVisibility(View.GONE);
        viewRunning.setVisibility(View.GONE);
        viewrecharge.setVisibility(View.GONE);
    }

    /**
     * 显示免费时长视图
     */
    public void showCountTimeView() {
        viewCloudPhone.setVisibility(View.GONE);
        viewCountTime.setVisibility(View.VISIBLE);
        viewRunning.setVisibility(View.GONE);
        viewrecharge.setVisibility(View.GONE);
    }

    /**
     * 显示运行中的视图
     */
    public void showRunningView() {
        viewCloudPhone.setVisibility(View.GONE);
        viewCountTime.setVisibility(View.GONE);
        viewRunning.setVisibility(View.VISIBLE);
        viewrecharge.setVisibility(View.GONE);
    }

    public void showrechargeView() {
        viewCloudPhone.setVisibility(View.GONE);
        viewCountTime.setVisibility(View.GONE);
        viewRunning.setVisibility(View.GONE);
        viewrecharge.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    /**
     * Clearing the static field lets the next showDialog build a new dialog with fresh PopBox
     * data.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initListener() {


        mToTecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge web page at RuntoPay, then removes the dialog.
                IntentUtil.toSimpleWebViewActivity(v.getContext(), popBox.RuntoPay, "充值");

                dismissDialog();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener may be null; when present it is told about the close before the
                // dialog is dismissed.
                if (onCloudPhoneListener != null) {
                    onCloudPhoneListener.onClose(v);
                }
                dismissDialog();
            }

        });

        // Starting the game does not dismiss the dialog; closing it is left to the listener or
        // another button.
        startGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloudPhoneListener != null) {
                    onCloudPhoneListener.onStartGame(v);
                }
            }
        });

        // Shared by gameManager and openCloudPhone2: wraps RuntoYun in an ad record and passes it
        // to AdOnClick with 3, leaving the dialog open.
        View.OnClickListener managerCloudGame = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBaseInfo adInfo = new AdBaseInfo();
                adInfo.Command = "BYSB";
                adInfo.Title = "我的云手机";
                adInfo.CommandArgs = popBox.RuntoYun;
                adInfo.From = "我的云挂机页";
                new AdOnClick().adonClick(v.getContext(), adInfo, 3);

            }
        };
        gameManager.setOnClickListener(managerCloudGame);
        openCloudPhone2.setOnClickListener(managerCloudGame);

        // Uses the same RuntoPay link as recharge but with a member-centre title, and does not
        // dismiss the dialog.
        View.OnClickListener toMemberListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toSimpleWebViewActivity(v.getContext(), popBox.RuntoPay, "会员中心");
            }
        };
        addCloudPhone.setOnClickListener(toMemberListener);
        openCloudPhone.setOnClickListener(toMemberListener);
    }

    /**
     * Callbacks the host supplies for the start-game and close buttons.
     */
    public interface OnCloudPhoneListener {
        void onStartGame(View v);

        void onClose(View v);
    }

}
