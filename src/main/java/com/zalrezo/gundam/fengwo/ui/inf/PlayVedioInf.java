/*
 * Callbacks for when a video finishes playing or is skipped.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

public interface PlayVedioInf {
    void playVedioEnd();

    void skipPlayVedio();
}
