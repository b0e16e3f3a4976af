package com.zalrezo.mobileanjian.ipc.interfaces;

/**
 * Stand-in for the script engine's (mobileanjian) run-state callback. Calls come on the main
 * thread.
 */
public interface OnScriptListener {

    /** the floating control bar moved: position along its edge and the edge */
    void onUpdateControlBarPos(float pos, int edge);

    /** the script started running */
    void onStartScript();

    void onPause();

    void onResume();

    /** the script ended: code 0 when stopped or finished normally, otherwise an error code */
    void onStopScript(int code, String msg);

    /** start was asked while a script was already running */
    void onScriptIsRunning();
}
