/*
 * Singleton that holds the engine interface and caches the ScriptGameInfo it provides.
 * setiEnginAidl stores the interface and posts a PXKJEnginConnectionEvent on the default EventBus.
 * getmScriptGameInfo returns the cached info or fetches it over that interface, and destory drops
 * both.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.manager;

import android.os.RemoteException;

import com.zalrezo.gundam.IEnginAidl;
import com.zalrezo.gundam.fengwo.pxkj.tools.constans.PXKJEvent;
import com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo;

import de.greenrobot.event.EventBus;

public class PXKJEnginInfoManager {

    private static PXKJEnginInfoManager manager;

    private ScriptGameInfo mScriptGameInfo;
    private IEnginAidl iEnginAidl;

    public ScriptGameInfo getmScriptGameInfo() {
        // A value already set is returned as is, and the remote call runs only while nothing is
        // cached. A RemoteException or a missing interface leaves null, so the next call tries
        // again.
        if (mScriptGameInfo != null) {
            return mScriptGameInfo;
        } else if (iEnginAidl != null) {
            try {
                mScriptGameInfo = iEnginAidl.getScriptGameInfo();
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
        return mScriptGameInfo;
    }

    public void setmScriptGameInfo(ScriptGameInfo mScriptGameInfo) {
        this.mScriptGameInfo = mScriptGameInfo;
    }

    public void setiEnginAidl(IEnginAidl iEnginAidl) {
        this.iEnginAidl = iEnginAidl;
        EventBus.getDefault().post(new PXKJEvent.PXKJEnginConnectionEvent());
    }

    public void init() {

    }

    public void destory() {
        if (iEnginAidl != null) {
            iEnginAidl = null;
        }
        if (mScriptGameInfo != null) {
            mScriptGameInfo = null;
        }
    }

    private PXKJEnginInfoManager() {
    }

    public static PXKJEnginInfoManager getInstance() {
        if (manager == null) {
            synchronized (PXKJEnginInfoManager.class) {
                if (manager == null) {
                    manager = new PXKJEnginInfoManager();
                }
            }
        }
        return manager;
    }
}
