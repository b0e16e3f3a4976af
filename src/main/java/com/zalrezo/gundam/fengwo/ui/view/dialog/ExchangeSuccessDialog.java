/*
 * Shows a success message after an exchange, with a confirm button and a close icon that both
 * remove it. initView finds the views, initData fills in the message and initListener routes both
 * buttons to onClick, which calls dismissDialog to dismiss and clear the shared static instance.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;

public class ExchangeSuccessDialog extends CommonDialog implements View.OnClickListener {

    /**
     * One shared instance. A second showDialog while it is showing ignores the new msg.
     */
    private static ExchangeSuccessDialog dialog;
    private TextView                     content;
    private String                       msg;
    private ImageView                    mImgChargeSuccessClose;

    public ExchangeSuccessDialog(Context context, String msg){
        super(context, R.style.NoTitleDialog);
        this.msg = msg;
    }

    public static void showDialog(Context context, String msg) {
        // When no dialog is showing, a new instance replaces the old one, so the new msg is used.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ExchangeSuccessDialog(context, msg);
        }
        dialog.show();
    }

    @Override
    public void initView() {
        setContentView(R.layout.exchange_pay_card_success_dialog_layout);
        content = (TextView) findViewById(R.id.exchangeSuccessContent);
        mImgChargeSuccessClose = (ImageView) this.findViewById(R.id.epcsdl_img_charge_success_close);
    }

    @Override
    public void initData() {
        // Needs content from initView, so initView must run first.
        content.setText(msg);
    }

    @Override
    public void initListener() {
        findViewById(R.id.exchangeSuccessBtn).setOnClickListener(this);
        mImgChargeSuccessClose.setOnClickListener(this);
    }

    public static void dismissDialog() {
        dialog.dismiss();
        dialog = null;
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same dismissal.
        switch (v.getId()) {
            case R.id.exchangeSuccessBtn:
                dismissDialog();
                break;
            case R.id.epcsdl_img_charge_success_close:
                dismissDialog();
                break;
        }
    }
}
