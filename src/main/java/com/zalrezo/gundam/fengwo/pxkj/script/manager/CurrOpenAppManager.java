package com.zalrezo.gundam.fengwo.pxkj.script.manager;

import android.content.Context;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameScriptInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter.ScriptFuncPresenter;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.ScriptControlSmallFlaot;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 当前打开的游戏管理类
 */
public class CurrOpenAppManager {

    private static CurrOpenAppManager manager;

    private GameInfo gameInfo;

    private GameScriptInfo mScriptInfo;

    /**
     * Throws if no game info has been set yet.
     */
    public long getTopId() {
        return gameInfo.GameId;
    }

    public String getOnlyId() {
        return mScriptInfo == null ? null : mScriptInfo.OnlyId;
    }

    public GameScriptInfo getScriptInfo() {
        return mScriptInfo;
    }

    public void setScriptInfo(GameScriptInfo info) {
        mScriptInfo = info;
    }

    public GameInfo getAppData() {
        return gameInfo;
    }

    public void setAppData(GameInfo GameInfo) {
        this.gameInfo = GameInfo;
    }

    /**
     * If onCreate throws, the control float is not added. Any exception is printed and swallowed,
     * so callers get no failure signal.
     */
    public void execute(Context context) {
        try {
            onCreate();
            //添加浮动窗
            SZFloatViewManager.getInstance().addFloatView(new ScriptControlSmallFlaot(context));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void onCreate() {
        ScriptHeartAndPermManager.getInstance().initData();
    }

    /**
     * Order: drop the script info, stop the running script, clear the function stack, then remove
     * every float.
     */
    public void onDestory() {
        mScriptInfo = null;
        //脚本释放
        PXKJScriptManager.getInstance().onDestory();
        ScriptFuncPresenter.clearStack();
        SZFloatViewManager.getInstance().clearFloatView();
    }

    private CurrOpenAppManager() {

    }

    /**
     * Lazily creates the single instance, checking again under the class lock so only one is
     * built.
     */
    public static CurrOpenAppManager getInstance() {
        CurrOpenAppManager sManager = manager;
        if (manager == null)
            synchronized (CurrOpenAppManager.class) {
                sManager = manager;
                if (sManager == null) {
                    manager = sManager = new CurrOpenAppManager();
                }
            }
        return sManager;
    }
}
