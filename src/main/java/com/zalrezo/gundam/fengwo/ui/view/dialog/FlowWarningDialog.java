/*
 * Asks the user to confirm an action after a flow warning and reports only a confirmation back
 * through FlowWarningCallback. One static instance is kept; showDialog reuses it and dismissDialog
 * dismisses and clears it. The dialog cannot be cancelled by back or outside touch, so its two
 * buttons are the way out in this class.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;

public class FlowWarningDialog extends CommonDialog {

    private static FlowWarningDialog             dialog;
    private FlowWarningCallback                  iCallback;

    private TextView                             confirmTv;
    private TextView                             cancleTv;

    public FlowWarningDialog(Context context, FlowWarningCallback iCallback){
        super(context, R.style.NoTitleDialog);
        this.iCallback = iCallback;
    }

    /**
     * 显示弹框
     * 
     * @param context
     */
    public static void showDialog(Context context,FlowWarningCallback iCallback) {

        // An existing instance is shown again with its original callback; the new iCallback is
        // ignored.
        if (dialog == null) {
            dialog = new FlowWarningDialog(context,iCallback);
        }
        dialog.show();
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.dialog_flow_warning_layout);
        confirmTv = (TextView) this.findViewById(R.id.tv_dfwl_confirm);
        cancleTv = (TextView) this.findViewById(R.id.tv_dfwl_cancle);


        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {

    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void dismiss() {
        super.dismiss();
        // The callback is dropped on dismiss, so confirmEvent must be called before dismissDialog,
        // as the confirm handler does.
        iCallback = null;
    }

    @Override
    public void initListener() {
       confirmTv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               iCallback.confirmEvent();
               dismissDialog();
           }
       });

       // Cancel only dismisses; cancleEvent is not called here.
       cancleTv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dismissDialog();
           }
       });
    }

    public interface FlowWarningCallback {
        void confirmEvent();
        void cancleEvent();
    }

}
