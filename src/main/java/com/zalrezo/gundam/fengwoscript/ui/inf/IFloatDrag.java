/*
 * Receives the down, move and up touch events of a dragged floating view.
 */
package com.zalrezo.gundam.fengwoscript.ui.inf;

import android.view.MotionEvent;

public interface IFloatDrag {
    public void actionDown(MotionEvent event);

    public void actionMove(MotionEvent event);

    public void actionUp(MotionEvent event);
}
