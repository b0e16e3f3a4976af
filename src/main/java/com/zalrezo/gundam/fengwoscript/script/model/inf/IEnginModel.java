package com.zalrezo.gundam.fengwoscript.script.model.inf;

import android.content.Context;

import com.zalrezo.mobileanjian.ipc.stuff.Script4Run;

/**
 * 脚本引擎的一种运行方式(找色模式、免 root 模式), 由 ScriptManager 调用
 */
public interface IEnginModel {

    /**
     * 准备引擎
     */
    void initEngin(Context context);

    /**
     * 运行脚本, 不能运行时返回 false
     */
    boolean runScript(Script4Run script);

    void stopScript();
}
