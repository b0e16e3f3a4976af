/*
 * Asks the user to confirm deleting a game, showing its icon and a message built from the del_msg
 * string and the app's name. showDialog keeps one instance in a static field, replacing any
 * existing one. The confirm button calls the supplied DelConfirmClickListener before closing,
 * while cancel closes without calling it. The context must be an Activity because the constructor
 * casts it, and the dialog cannot be cancelled by the back key or a touch outside.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;

/***
 * 删除游戏确认
 *
 */
public class GameDelDialog extends CommonDialog {

    private static GameDelDialog dialog;

    private ImageView idGameIcon;
    private TextView idDelMsg;
    private TextView delConfirmTv;
    private TextView delCancleTv;
    private AppData appData;
    private DelConfirmClickListener mConfirmClickListener;
    private Activity mParentActivity;

    public GameDelDialog(Context context,DelConfirmClickListener mConfirmClickListener, AppData appData) {
        super(context, R.style.NoTitleDialog);
        // A context that is not an Activity throws ClassCastException here. The activity is kept
        // so that dismiss can check whether it is finishing.
        this.mParentActivity = (Activity) context;
        this.mConfirmClickListener = mConfirmClickListener;
        this.appData = appData;
    }

    public static void showDialog(Context context, DelConfirmClickListener mConfirmClickListener, AppData appData) {
        if (dialog == null){
            dialog = new GameDelDialog(context,mConfirmClickListener,appData);
        }else {
            dismissDialog();
            dialog = new GameDelDialog(context,mConfirmClickListener,appData);
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void dismiss() {
        // Skips dismissing the window when the parent activity is null or finishing; dismissDialog
        // still clears the static reference in that case.
        if ((mParentActivity == null) || (mParentActivity.isFinishing())) return;
            super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-cancelable, so the dialog ends only through the confirm or cancel buttons.
        this.setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.pxkj_dialog_game_del_layout);
        delConfirmTv = findViewById(R.id.id_confirm);
        delCancleTv = findViewById(R.id.id_cancle);

        idGameIcon = findViewById(R.id.id_game_icon);
        idDelMsg = findViewById(R.id.id_del_msg);

    }

    @Override
    public void initData() {

        idGameIcon.setImageDrawable(appData.getIcon());
        idDelMsg.setText(BaseApplication.getInstance().getString(R.string.del_msg,appData.getName()));

    }

    @Override
    public void initListener() {
        delCancleTv.setOnClickListener(v -> dismissDialog());

        delConfirmTv.setOnClickListener(v -> {
            if (mConfirmClickListener != null) {
                // The listener runs before the dialog closes; with a null listener the button only
                // closes the dialog.
                mConfirmClickListener.confirmClick();
            }

            dismissDialog();
        });

    }

    /**
     * Replaces the listener on this instance after the one given to the constructor.
     */
    public void setmConfirmClickListener(DelConfirmClickListener mConfirmClickListener) {
        this.mConfirmClickListener = mConfirmClickListener;
    }

    @Override
    public void init() {

    }

    public interface DelConfirmClickListener {
        void confirmClick();
    }
}
