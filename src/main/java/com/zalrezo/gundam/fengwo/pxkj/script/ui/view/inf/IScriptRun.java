/*
 * Callbacks a script run host exposes: refresh params, set the run image by flag, set the float x
 * position, give its context, hide a tip.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf;

import android.content.Context;

public interface IScriptRun {

    void updateParams();

    void updateRunImage(int runFlg);

    void setFloatViewPosition(float x);

    Context getCurrentContext();

    void hideTipView();
}
