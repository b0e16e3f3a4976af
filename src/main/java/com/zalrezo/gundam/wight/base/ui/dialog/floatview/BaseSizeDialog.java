package com.zalrezo.gundam.wight.base.ui.dialog.floatview;

import android.content.Context;

import com.zalrezo.gundam.fengwoscript.ui.inf.IResetLayout;

/**
 * 固定大小的悬浮对话框: 背景不变暗, 横屏 426x296dp, 竖屏 296x426dp (见 pxkj 下的同名基类)。
 * 子类可重写 setBlurEffect、setDialogSize 改变效果和大小。
 */
public abstract class BaseSizeDialog extends com.zalrezo.gundam.fengwo.pxkj.script.ui.view.base.BaseSizeDialog
        implements IResetLayout {

    public BaseSizeDialog(Context context) {
        super(context);
    }

    public BaseSizeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
