/*
 * Shows a shared dialog that offers to open VIP payment or to close. One instance is kept in a
 * static field, and showDialog builds it only when none is held. dismissDialog and the overridden
 * dismiss both clear that field, so the next showDialog builds a new dialog. Either button does
 * its work and then closes the dialog.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.IntentUtil;

public class AccountInsureDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Holds the dialog across calls so repeated showDialog calls reuse one window. It is set back
     * to null whenever the dialog is dismissed.
     */
    private static AccountInsureDialog dialog;

    public AccountInsureDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    public static void showDialog(Context context) {
        if (dialog == null) {
            dialog = new AccountInsureDialog(context);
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
    public void dismiss() {
        super.dismiss();
        // Clearing the field here also covers closes that do not go through dismissDialog.
        dialog = null;
    }

    @Override
    public void initView() {
        setContentView(R.layout.account_apply_failed_not_vip_dialog);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.applyOpenVip).setOnClickListener(this);
        findViewById(R.id.iknow).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iknow:
                dismissDialog();
                break;
            case R.id.applyOpenVip:
                // Records an analytics event with fixed string arguments before the payment screen
                // opens.
                CollectDataManager.getInstance().onEvent(getContext(), "-1", "-1", "1054");
                IntentUtil.toVipHomeResultPayActivity(getContext(),
                        getContext().getResources().getString(R.string.vip_pay_open_title));

                break;

        }
        // This runs for both buttons. After the iknow case has already closed the dialog, the
        // field is null, so this second call does nothing.
        dismissDialog();
    }
}
