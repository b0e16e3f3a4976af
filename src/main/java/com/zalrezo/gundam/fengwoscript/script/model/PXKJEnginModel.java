package com.zalrezo.gundam.fengwoscript.script.model;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.script.model.inf.IEnginModel;
import com.zalrezo.mobileanjian.ipc.script.MqRunnerLite;
import com.zalrezo.mobileanjian.ipc.stuff.Script4Run;
import com.zalrezo.util.ToastUtil;

/**
 * 免 root 模式: 脚本在虚拟空间里打开的游戏中运行, 游戏在虚拟空间里打开之前不能运行
 */
public class PXKJEnginModel implements IEnginModel {

    @Override
    public void initEngin(Context context) {
    }

    @Override
    public boolean runScript(Script4Run script) {
        if (TextUtils.isEmpty(CurrOpenAppManager.getInstance().getVaPKG())) {
            ToastUtil.showToast(BaseApplication.getInstance(), "请先在免Root空间里打开游戏");
            return false;
        }
        MqRunnerLite.getInstance().setScript(script);
        MqRunnerLite.getInstance().start();
        return true;
    }

    @Override
    public void stopScript() {
        MqRunnerLite.getInstance().stop();
    }
}
