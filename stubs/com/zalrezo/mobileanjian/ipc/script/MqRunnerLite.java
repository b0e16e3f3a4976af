package com.zalrezo.mobileanjian.ipc.script;

import android.os.Handler;
import android.os.Looper;

import com.zalrezo.mobileanjian.ipc.interfaces.OnScriptListener;
import com.zalrezo.mobileanjian.ipc.stuff.Script4Run;

/**
 * Stand-in for the script engine's (mobileanjian) runner. The engine that interprets the compiled
 * scripts is not available; this runner keeps the run state and reports it the way the engine
 * does: start() with a script that has content reports onStartScript and the script counts as
 * running until stop(), which reports onStopScript(0, ...). A script without content ends at once
 * with onStopScript(CODE_NO_SCRIPT, ...); start() while one runs reports onScriptIsRunning.
 * Callbacks come on the main thread.
 */
public class MqRunnerLite {

    private static final int CODE_STOPPED = 0;

    private static final int CODE_NO_SCRIPT = 1;

    private static final MqRunnerLite INSTANCE = new MqRunnerLite();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OnScriptListener mListener;

    private Script4Run mScript;

    private volatile boolean mStarted;

    private MqRunnerLite() {
    }

    public static MqRunnerLite getInstance() {
        return INSTANCE;
    }

    public void setOnScriptListener(OnScriptListener listener) {
        this.mListener = listener;
    }

    public void setScript(Script4Run script) {
        this.mScript = script;
    }

    public boolean isScriptStarted() {
        return mStarted;
    }

    public synchronized void start() {
        if (mStarted) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onScriptIsRunning();
                    }
                }
            });
            return;
        }
        final Script4Run script = mScript;
        if (script == null || script.compiledContent == null || script.compiledContent.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onStopScript(CODE_NO_SCRIPT, "no compiled script to run");
                    }
                }
            });
            return;
        }
        mStarted = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onStartScript();
                }
            }
        });
    }

    public synchronized void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onStopScript(CODE_STOPPED, "stopped");
                }
            }
        });
    }

    private void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }
}
