/*
 * Receives the cancel and key-down events of ScriptSetDialog.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf;

import android.view.KeyEvent;

public interface IScriptSetCallBack {
    void cancel();

    void onKeyDown(int keyCode, KeyEvent event);
}
