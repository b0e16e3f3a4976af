package com.zalrezo.gundam.wight.base.ui;

/**
 * 悬浮提示: 直接加到 WindowManager 上, 在应用外(悬浮窗里)也能显示。
 * 与 fengwo.ui.widget.MyToast 是同一个实现, 共用同一个正在显示的实例。
 */
public class MyToast extends com.zalrezo.gundam.fengwo.ui.widget.MyToast {
}
