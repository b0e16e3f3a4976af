/*
 * Shows the result of claiming a game voucher, with a separate layout for each of five result
 * codes. The type passed to showDialog picks the layout in initView and which extra buttons
 * initListener wires; every layout's confirm button is wired too. onClick runs the action for the
 * tapped button and then always dismisses. One static instance is kept and cleared both by
 * dismissDialog and when the window detaches.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;

public class GameVoucherReceiveDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Result codes passed as type; each selects its own layout in initView.
     */
    public final static int RECEIVE_FAILED_NOT_DOWNLOAD = 1;

    public final static int RECEIVE_FAILED_VOUCHER_FINISH = 2;

    public final static int RECEIVE_SUCCESS = 3;

    public final static int RECEIVE_FAILED_NOT_VIP = 4;

    public final static int RECEIVE_ALREADY_RECEIVED = 5;

    private static GameVoucherReceiveDialog dialog;

    private int type;

    private TextView tvCode;

    private TextView tvFailedReason;

    /**
     * Voucher code on success, failure reason when the vouchers are used up; unused for the other
     * types.
     */
    private String resultMsg;

    public GameVoucherReceiveDialog(Context context, int  type,String resultMsg) {
        super(context, R.style.NoTitleDialog);
        this.type = type;
        this.resultMsg = resultMsg;
    }

    /**
     * The third argument is stored as resultMsg. An existing instance is shown again and the new
     * type and text are ignored.
     */
    public static void showDialog(Context context, int type, String voucherCode) {
        if (dialog == null) {
            dialog = new GameVoucherReceiveDialog(context, type,voucherCode);
        }
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissDialog();
    }

    @Override
    public void initView() {
        // Only the success and used-up layouts take text; the other three show fixed layouts.
        switch (type) {
            case RECEIVE_SUCCESS:
                this.setContentView(R.layout.game_voucher_recive_success_dialog);
                tvCode = (TextView) this.findViewById(R.id.gameVoucherReceiveCode);
                tvCode.setText(resultMsg);
                break;

            case RECEIVE_FAILED_NOT_DOWNLOAD:
                this.setContentView(R.layout.game_voucher_recive_failed_not_download_dialog);
                break;
            case RECEIVE_FAILED_NOT_VIP:
                this.setContentView(R.layout.game_voucher_recive_failed_not_vip_dialog);
                break;
            case RECEIVE_ALREADY_RECEIVED:
                this.setContentView(R.layout.game_voucher_recive_failed_received_dialog);
                break;
            case RECEIVE_FAILED_VOUCHER_FINISH:
                this.setContentView(R.layout.game_voucher_recive_failed_voucher_finish_dialog);
                tvFailedReason = (TextView) this.findViewById(R.id.gameVoucherReceiveFailedReason);
                // An empty message leaves the layout's own reason text in place.
                if (!TextUtils.isEmpty(resultMsg)) {
                    tvFailedReason.setText(resultMsg);
                }
                break;
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        switch (type) {
            case RECEIVE_SUCCESS:
                this.findViewById(R.id.gameVoucherReceiveCopy).setOnClickListener(this);
                break;
            case RECEIVE_FAILED_NOT_VIP:
                this.findViewById(R.id.gameVoucherReceiveOpenVip).setOnClickListener(this);
                break;
        }
        // Bound for every type, so each of the five layouts must contain this id.
        this.findViewById(R.id.gameVoucherReceiveConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch falls through to the dismissDialog at the end; for confirm the second call
        // does nothing because the field is already null.
        switch (v.getId()) {
            case R.id.gameVoucherReceiveConfirm:
                dismissDialog();
                break;
            case R.id.gameVoucherReceiveOpenVip:
                // Clears the login redirect flag and records an event before opening the VIP
                // payment page.
                IntentUtil.mLoginSuccessIsToIndexView = false;
                CollectDataManager.getInstance().onEvent(getContext(), "-1", "-1", "1053");
                IntentUtil.toVipHomeResultPayActivity(getContext(), getContext().getResources().getString(R.string.vip_pay_open_title));
                break;
            case R.id.gameVoucherReceiveCopy:
                // Copies the code shown in the success layout, which is resultMsg.
                Util.copyVoucherCodeToClipboard(tvCode.getText().toString());
                break;
        }
        dismissDialog();
    }
}
