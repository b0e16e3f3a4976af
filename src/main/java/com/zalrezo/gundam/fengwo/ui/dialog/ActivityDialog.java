package com.zalrezo.gundam.fengwo.ui.dialog;

import android.app.Activity;
import android.content.Context;

/**
 * 在Activity里弹出的对话框（context要是Activity）：宿主Activity正在关闭时dismiss不做事。
 */
public abstract class ActivityDialog extends CommonDialog {

    protected Activity mParentActivity;

    public ActivityDialog(Context context, int theme) {
        super(context, theme);
        mParentActivity = (Activity) context;
    }

    @Override
    public void dismiss() {
        if (mParentActivity != null && !mParentActivity.isFinishing()) {
            super.dismiss();
        }
    }
}
