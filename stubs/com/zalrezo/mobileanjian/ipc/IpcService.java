package com.zalrezo.mobileanjian.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the script engine's IPC service (the maker's mobileanjian engine, which runs
 * scripts in its own process and is not available). Here the engine runs in-process
 * (MqRunnerLite), so the service only hands out a local binder; stopping it stops a running
 * script.
 */
public class IpcService extends Service {

    private final IBinder mBinder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        com.zalrezo.mobileanjian.ipc.script.MqRunnerLite.getInstance().stop();
        super.onDestroy();
    }
}
