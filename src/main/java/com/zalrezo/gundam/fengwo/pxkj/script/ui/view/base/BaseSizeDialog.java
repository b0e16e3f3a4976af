/*
 * Base for fixed-size floating dialogs. After the base onCreate runs, it clears the background
 * dim, then sizes and centres the window by screen orientation. Subclasses override setDialogSize
 * for their own dimensions. Because onCreate calls that method through dynamic dispatch, their
 * version replaces this one.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IResetLayout;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseDialog;
import com.zalrezo.util.ScreenUtil;

public abstract class BaseSizeDialog extends BaseDialog implements IResetLayout {

    public BaseSizeDialog(Context context) {
        super(context);
    }

    public BaseSizeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlurEffect();
        setDialogSize();
    }

    /**
     * 取消背景变暗
     *
     */
    @Override
    public void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    /**
     * 设置Dialog的大小，横屏与竖屏宽高互换
     *
     */
    @Override
    public void setDialogSize() {

        // 获取对话框当前的参数值
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        int dialogWidth;
        int dialogHeight;
        // Example: in landscape the window becomes 426 dp wide by 296 dp tall, and in portrait the
        // two values swap to 296 by 426, both passed through ScreenUtil.dip2px.
        if (ScreenUtil.isOrientationLandscape(getContext())) {
            dialogWidth = ScreenUtil.dip2px(getContext(), 426.0F);
            dialogHeight = ScreenUtil.dip2px(getContext(), 296.0F);
        } else {
            dialogWidth = ScreenUtil.dip2px(getContext(), 296.0F);
            dialogHeight = ScreenUtil.dip2px(getContext(), 426.0F);
        }
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        dialogWindow.setAttributes(lp);
    }

}
