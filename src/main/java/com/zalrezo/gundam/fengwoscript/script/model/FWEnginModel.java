package com.zalrezo.gundam.fengwoscript.script.model;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.fengwoscript.script.model.inf.IEnginModel;
import com.zalrezo.mobileanjian.ipc.IpcService;
import com.zalrezo.mobileanjian.ipc.script.MqRunnerLite;
import com.zalrezo.mobileanjian.ipc.stuff.Script4Run;

/**
 * 找色模式: 脚本由本机的引擎(IpcService)直接在真实游戏上运行
 */
public class FWEnginModel implements IEnginModel {

    @Override
    public void initEngin(Context context) {
        context.startService(new Intent(context, IpcService.class));
    }

    @Override
    public boolean runScript(Script4Run script) {
        MqRunnerLite.getInstance().setScript(script);
        MqRunnerLite.getInstance().start();
        return true;
    }

    @Override
    public void stopScript() {
        MqRunnerLite.getInstance().stop();
    }
}
