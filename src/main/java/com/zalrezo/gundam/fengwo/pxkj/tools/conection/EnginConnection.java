/*
 * Receives the binding to the engine service, turns the binder into an IEnginAidl proxy, keeps it
 * and hands it to PXKJEnginInfoManager. getScriptGameInfo asks the engine through that proxy. It
 * yields null when no connection has been made or when the remote call fails.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.conection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalrezo.gundam.IEnginAidl;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJEnginInfoManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.floatt.FloatScriptListView;
import com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo;
import com.zalrezo.gundam.utils.CLog;

public class EnginConnection implements ServiceConnection {
    private  IEnginAidl iEnginAidl;
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
       iEnginAidl = IEnginAidl.Stub.asInterface(service);
        try {
            PXKJEnginInfoManager.getInstance().setiEnginAidl(iEnginAidl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs. The stored proxy is kept, so later getScriptGameInfo calls still go to it and
     * return null if the remote call throws.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        CLog.i(FloatScriptListView.class.getSimpleName(), "EnginConnection - onServiceDisconnected");
    }

    public ScriptGameInfo getScriptGameInfo() {
        if (iEnginAidl != null) {
            try {
                return iEnginAidl.getScriptGameInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
