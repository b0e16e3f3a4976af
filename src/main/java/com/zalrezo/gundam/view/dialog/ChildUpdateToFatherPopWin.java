package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.zalrezo.gundam.R;

/**
 * 当前是子版本且手机上已装有主版本时，提示改用主版本：点“打开主版本”启动主版本。
 */
public class ChildUpdateToFatherPopWin extends TipPopWindow {

    /** 主版本的包名 */
    private static final String FATHER_PACKAGE = "com.ctwdtjklapo.danti";

    /**
     * @param type 2：主版本已安装
     */
    public ChildUpdateToFatherPopWin(final Context context, int type) {
        super(context, context.getText(R.string.child_to_father_pop_msg), R.string.child_to_father_pop_ok, () -> {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(FATHER_PACKAGE);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x7F000000));
        setFocusable(true);
    }
}
