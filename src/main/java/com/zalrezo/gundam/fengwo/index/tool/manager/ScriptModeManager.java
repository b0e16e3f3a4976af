/*
 * Decides the script mode and caches it in a process-wide singleton, together with a cached check
 * of whether running in the parallel space is supported. A mode of 0 means not yet known. When the
 * support check fails, both getters and the setter force mode 1. Otherwise the mode comes from the
 * "script_mode_key" preference. On first use it falls back to 1 on a rooted device and 2 without
 * root. setmScriptModel saves a new mode and posts a ScriptModleSwapEvent so listeners can react.
 */
package com.zalrezo.gundam.fengwo.index.tool.manager;

import android.os.Build;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.mobileanjian.ipc.utils.RootUtil;

import de.greenrobot.event.EventBus;

/**
 * 脚本模式管理类
 */
public class ScriptModeManager {

    private static ScriptModeManager manager;

    /**
     * 脚本模式
     */
    private int mScriptModel = 0;

    /**
     * 是否为平行空间内运行
     */
    private int runPxkj = 0;

    private ScriptModeManager() {

    }

    /**
     * 得到脚本模式
     */
    public int getmScriptModel() {
        if (!isRunPxkj()) {
            mScriptModel = 1;
        }

        if (mScriptModel == 0) {
            mScriptModel = SharepreferenceUtils.getSharedPreferencesToInt("script_mode_key", 0);
            if (mScriptModel == 0) {//首次进入
                // This root-based fallback is kept only in the field and is not written to the
                // preference.
                boolean isRoot = RootUtil.isRoot();
                if (isRoot) {
                    mScriptModel = 1;
                } else {
                    mScriptModel = 2;
                }
            }
        }

        return mScriptModel;
    }

    /**
     * 得到脚本模式
     */
    public int getmScriptModel2() {
        if (!isRunPxkj()) {
            mScriptModel = 1;
        }

        if (mScriptModel == 0) {
            mScriptModel = SharepreferenceUtils.getSharedPreferencesToInt("script_mode_key", 0);
            if (mScriptModel == 0) {//首次进入
                // Here a true "constants_is_fwys" flag picks mode 1 and saves it, taking priority
                // over the root check.
                boolean isMZSBegin = SharepreferenceUtils.getSharedPreferencesToBoolean("constants_is_fwys", false);
                if (isMZSBegin) {
                    mScriptModel = 1;
                    SharepreferenceUtils.setSharePreferencesToInt("script_mode_key", mScriptModel);
                } else {
                    boolean isRoot = RootUtil.isRoot();
                    if (isRoot) {
                        mScriptModel = 1;
                    } else {
                        mScriptModel = 2;
                    }
                }
            }
        }

        return mScriptModel;
    }

    /**
     * 设置脚本模式
     */
    public void setmScriptModel(int mScriptModel) {
        if (!isRunPxkj()) {
            this.mScriptModel = 1;
        } else {
            SharepreferenceUtils.setSharePreferencesToInt("script_mode_key", mScriptModel);
            this.mScriptModel = mScriptModel;
            EventBus.getDefault().post(new IndexListViewEvent.ScriptModleSwapEvent(this.mScriptModel));
        }
    }

    /**
     * 是否为平行空间内运行
     */
    public boolean isRunPxkj() {

        // runPxkj caches the check: 0 unknown, 1 supported, 2 not. Support needs API 21 or later
        // and a device that CocUtil does not report as an emulator. For example, an API 19 device
        // caches 2, so every mode call yields 1.
        if (runPxkj == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && !CocUtil.isEmulator1(BaseApplication.getInstance())) {
                runPxkj = 1;
            } else {
                runPxkj = 2;
            }
        }

        if (runPxkj == 1) {
            return true;
        } else if (runPxkj == 2) {
            return false;
        } else {
            return true;
        }
    }

    public void destory() {
        // Clearing the cache makes the next isRunPxkj call run the check again; the cached mode
        // field is left as it is.
        runPxkj = 0;
    }

    public static ScriptModeManager getInstance() {
        if (manager == null) {
            synchronized (ScriptModeManager.class) {
                if (manager == null) {
                    manager = new ScriptModeManager();
                }
            }
        }
        return manager;
    }

}
