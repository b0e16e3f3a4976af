/*
 * Shows a full-screen dimmed popup holding three panels: one for a completed purchase, one for a
 * purchase that is not allowed and one for a purchase that is allowed, with only one visible at a
 * time. setRemainNum reads HookUserInfo, copies its message into both message views and picks the
 * panel. showPopupWindow_buy then sets the visibility and shows the window over the Activity's
 * decor view. The cancel buttons only dismiss, while the buy button opens the service screen and
 * then dismisses.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.HookUserInfo;
import com.zalrezo.gundam.utils.IntentUtil;

public class HookPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mConentView;
    private RelativeLayout popupContainer;

    private LinearLayout buySuccessLL;
    private TextView buySuccessBtn;

    private LinearLayout notBuyLL;
    private TextView notBuyRemain;
    private TextView notBuyCancelBtn;

    private LinearLayout canBuyLL;
    private TextView canBuyRemain;
    private TextView canBuyCancelBtn;
    private TextView canBuyBtn;

    private View.OnClickListener mOnClickListener;

    public HookPopupWindow(Context context) {
        mContext = context;
        AddPopWindow();
    }

    public HookPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        mOnClickListener = itemsOnClick;
        mContext = context;
        AddPopWindow();
    }

    public void AddPopWindow() {
        initBase();
        initComponent();
        initListener();
    }

    /**
     * 初始化基本信息
     */
    private void initBase() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mConentView = inflater.inflate(R.layout.popupwindow_hook, null);
        setContentView(mConentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-window size with a semi-transparent black background (alpha 0xa0, 160 of 255) dims
        // everything behind the panels; being focusable and outside-touchable lets back or an
        // outside touch close it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0xa0000000);
        setBackgroundDrawable(dw);
    }

    /**
     * 初始化界面控件
     */
    private void initComponent() {
        popupContainer = (RelativeLayout) mConentView.findViewById(R.id.popupwin_hook_rl);

        buySuccessLL = (LinearLayout) mConentView.findViewById(R.id.buySuccessLL);
        buySuccessBtn = (TextView) mConentView.findViewById(R.id.buySuccess);

        notBuyLL = (LinearLayout) mConentView.findViewById(R.id.notBuyLL);
        notBuyRemain = (TextView) mConentView.findViewById(R.id.notBuyRemain);
        notBuyCancelBtn = (TextView) mConentView.findViewById(R.id.notBuyCancel);

        canBuyLL = (LinearLayout) mConentView.findViewById(R.id.canBuyLL);
        canBuyRemain = (TextView) mConentView.findViewById(R.id.canBuyRemain);
        canBuyCancelBtn = (TextView) mConentView.findViewById(R.id.canBuyCancel);

        canBuyBtn = (TextView) mConentView.findViewById(R.id.canBuyBtn);
    }

    /**
     * A null info does nothing and shows nothing. CanBuy equal to 1 selects the can-buy panel and
     * any other value selects the not-buy panel; for example, CanBuy 0 makes notBuyLL the only
     * visible panel. The message goes into both panels, so whichever one is shown has it.
     */
    public void setRemainNum(HookUserInfo hookUserInfo) {
        if (hookUserInfo != null) {
            canBuyRemain.setText(hookUserInfo.BuyMessage);
            notBuyRemain.setText(hookUserInfo.BuyMessage);
            int popType = POP_TYPE_CAN_BUY;
            if (hookUserInfo.CanBuy != 1) {
                popType = POP_TYPE_NOT_BUY;
            }
            showPopupWindow_buy(popType);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Each of these buttons shares onClick below, which tells them apart by id.
        buySuccessBtn.setOnClickListener(this);
        notBuyCancelBtn.setOnClickListener(this);
        canBuyCancelBtn.setOnClickListener(this);
        canBuyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.canBuyCancel:
            case R.id.buySuccess:
            case R.id.notBuyCancel:
                dismiss();
                break;
            case R.id.canBuyBtn:
                // Opens the service screen with two empty strings and true, then closes the popup
                // so it does not stay over the new screen.
                IntentUtil.toHookDredgeVsServiceActivity(mContext, "", "", true);
                dismiss();
                break;
        }
    }

    /**
     * 根据类型显示弹出框
     */
    public final static int POP_TYPE_CAN_BUY = 1;
    /**
     * Type 2 shows the success panel; setRemainNum never picks it, so it is reached only by
     * calling showPopupWindow_buy directly.
     */
    public final static int POP_TYPE_Gaming = 2;
    public final static int POP_TYPE_NOT_BUY = 3;

    /**
     * Known types leave exactly one panel visible. An unknown type changes no visibility, keeping
     * whatever the last call set, but the window is still shown.
     */
    public void showPopupWindow_buy(int type) {
        // 显示窗口
        switch (type) {
            case POP_TYPE_CAN_BUY:
                buySuccessLL.setVisibility(View.GONE);
                notBuyLL.setVisibility(View.GONE);
                canBuyLL.setVisibility(View.VISIBLE);
                break;
            case POP_TYPE_Gaming:
                buySuccessLL.setVisibility(View.VISIBLE);
                notBuyLL.setVisibility(View.GONE);
                canBuyLL.setVisibility(View.GONE);
                break;
            case POP_TYPE_NOT_BUY:
                buySuccessLL.setVisibility(View.GONE);
                notBuyLL.setVisibility(View.VISIBLE);
                canBuyLL.setVisibility(View.GONE);
                break;
        }
        // The context must be an Activity; a finishing Activity is skipped so the window is not
        // shown on a closing screen.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
