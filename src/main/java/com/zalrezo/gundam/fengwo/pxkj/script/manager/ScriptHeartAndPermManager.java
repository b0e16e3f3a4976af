package com.zalrezo.gundam.fengwo.pxkj.script.manager;

import com.zalrezo.gundam.fengwo.pxkj.script.model.ScriptRunPermModel;

/**
 * 脚本权限心跳管理类
 */
public class ScriptHeartAndPermManager {

    private static volatile ScriptHeartAndPermManager instance = null;

    //脚本使用权限管理
    private ScriptRunPermModel mRunPermModel;

    public void initData() {

    }

    /**
     * 加载脚本权限状态
     */
    public void loadScriptPerm() {
        // Uses the script info current at call time, so a later setScriptInfo needs another load.
        mRunPermModel = new ScriptRunPermModel(CurrOpenAppManager.getInstance().getScriptInfo());
        mRunPermModel.load();
    }

    /**
     * 脚本启动
     */
    public void scriptStartRun() {

    }

    /**
     * 脚本停止
     */
    public void scriptStopRun() {

    }

    /**
     * Drops the permission model; loadScriptPerm builds a new one.
     */
    public void destory() {
        mRunPermModel = null;
    }

    /**
     * 单例
     */
    public static ScriptHeartAndPermManager getInstance() {
        if (instance == null) {
            synchronized (ScriptHeartAndPermManager.class) {
                if (instance == null) {
                    instance = new ScriptHeartAndPermManager();
                }
            }
        }
        return instance;
    }

    private ScriptHeartAndPermManager() {

    }
}
