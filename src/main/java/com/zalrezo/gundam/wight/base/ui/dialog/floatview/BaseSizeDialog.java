package com.zalrezo.gundam.wight.base.ui.dialog.floatview;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.gundam.fengwoscript.ui.inf.IResetLayout;
import com.zalrezo.util.ScreenUtil;

/**
 * 固定大小的悬浮对话框: 背景不变暗, 横屏 426x296dp, 竖屏 296x426dp。
 * 子类可重写 setBlurEffect、setDialogSize 改变效果和大小。
 */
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
     * 背景不变暗
     */
    @Override
    public void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    /**
     * 居中, 横屏与竖屏宽高互换
     */
    @Override
    public void setDialogSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        if (ScreenUtil.isOrientationLandscape(getContext())) {
            lp.width = ScreenUtil.dip2px(getContext(), 426.0F);
            lp.height = ScreenUtil.dip2px(getContext(), 296.0F);
        } else {
            lp.width = ScreenUtil.dip2px(getContext(), 296.0F);
            lp.height = ScreenUtil.dip2px(getContext(), 426.0F);
        }
        window.setAttributes(lp);
    }
}
