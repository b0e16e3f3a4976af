package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.base;

import android.content.Context;

import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IFloat;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IFloatDrag;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IInitView;

/**
 * 可拖动的悬浮窗, 拖动与窗口参数见 wight 下的同名基类。
 */
public abstract class BaseFloatDragView extends com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseFloatDragView
        implements IFloatDrag, IFloat, IInitView {

    public BaseFloatDragView(Context context) {
        super(context);
    }
}
