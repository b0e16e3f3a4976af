/*
 * Exposes a script's game info over the IEnginAidl binder: getScriptGameInfo returns whatever
 * setmGameInfo last stored (null until then), and getCount always reports 10.
 */
package com.zalrezo.gundam.fengwoscript.service.stub;

import android.os.RemoteException;

import com.zalrezo.gundam.IEnginAidl;
import com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo;

public class EnginAidlStub extends IEnginAidl.Stub {

    private ScriptGameInfo mGameInfo;

    @Override
    public ScriptGameInfo getScriptGameInfo() throws RemoteException {
        return mGameInfo;
    }

    @Override
    public int getCount() throws RemoteException {
        return 10;
    }

    /**
     * Call this before remote clients query, otherwise they receive null.
     */
    public void setmGameInfo(ScriptGameInfo mGameInfo) {
        this.mGameInfo = mGameInfo;
    }
}
