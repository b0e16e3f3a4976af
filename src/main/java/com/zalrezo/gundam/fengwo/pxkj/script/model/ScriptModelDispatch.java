/*
 * Picks the UI model for a script: when uipPath is set and that file exists on disk, it marks the
 * shared manager as uip and builds a ScriptUipModel. Otherwise it clears that flag and builds a
 * ScriptUiModel from uiPath.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.pxkj.bean.ScriptPathInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.PXKJScriptManager;
import com.zalrezo.gundam.fengwo.pxkj.script.model.inf.IScriptUiModel;

import java.io.File;

public class ScriptModelDispatch {

    public static IScriptUiModel getScriptModel(Context mContext, ScriptPathInfo mInfo) {
        IScriptUiModel model;
        if (mInfo.uipPath != null && new File(mInfo.uipPath).exists()) {
            // The flag is updated on every call, so it always reflects the most recently
            // dispatched script.
            PXKJScriptManager.getInstance().isUip = true;
            model = new ScriptUipModel(mContext, mInfo.uipPath, mInfo.uiCfgPath);
        } else {
            PXKJScriptManager.getInstance().isUip = false;
            model = new ScriptUiModel(mContext, mInfo.uiPath,mInfo.uiCfgPath);
        }
        return model;
    }
}
