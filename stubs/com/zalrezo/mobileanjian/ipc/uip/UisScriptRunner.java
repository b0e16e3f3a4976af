package com.zalrezo.mobileanjian.ipc.uip;

/**
 * Stand-in for the script engine's (mobileanjian) UI-script runner, which runs the UI part of a
 * compiled script while its settings are shown. The engine is not available; this runner keeps
 * which script's UI loop is running: startLoop replaces any running loop, stopLoop ends it.
 */
public class UisScriptRunner {

    private static final UisScriptRunner INSTANCE = new UisScriptRunner();

    private byte[] mLoopContent;

    private UisScriptRunner() {
    }

    public static UisScriptRunner getInstance() {
        return INSTANCE;
    }

    public synchronized void startLoop(byte[] compiledContent) {
        mLoopContent = compiledContent;
    }

    public synchronized void stopLoop() {
        mLoopContent = null;
    }
}
