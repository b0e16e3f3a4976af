package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf;

import android.view.MotionEvent;

/**
 * Receives the down, move and up phases of a drag.
 */
public interface IFloatDrag {
    /**
     * 按下
     * @param event
     */
    void actionDown(MotionEvent event);
    /**
     * 移动
     * @param event
     */
    void actionMove(MotionEvent event);
    /**
     * 抬起
     * @param event
     */
    void actionUp(MotionEvent event);
}
