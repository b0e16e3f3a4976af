package com.zalrezo.gundam.fengwo.pxkj.core.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwo.pxkj.tools.conection.EnginConnection;
import com.zalrezo.gundam.fengwo.pxkj.tools.constans.PXKJEvent;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJEnginInfoManager;
import com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo;
import com.zalrezo.gundam.fengwoscript.service.EnginAidlService;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 虚拟空间里运行的游戏进程的组件回调：应用创建后注册Activity生命周期回调，
 * 每个游戏Activity创建时绑定宿主的引擎服务（EnginAidlService），销毁时解绑；
 * 第一次连上引擎服务、拿到当前游戏后，在游戏里显示脚本悬浮球。
 */
public class MyComponentDelegate {

    /**
     * 每个Activity自己的连接，解绑时用同一个
     */
    private final Map<Activity, EnginConnection> mConnections = new HashMap<Activity, EnginConnection>();

    private Application mApplication;

    public void afterApplicationCreate(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new MyComponentDelegateActivityCallbacks(this));
        EventBus.getDefault().register(this);
    }

    /**
     * 引擎服务连上后：宿主给出的游戏转成本地游戏信息，悬浮球只加一次
     */
    public void onEventMainThread(PXKJEvent.PXKJEnginConnectionEvent event) {
        ScriptGameInfo info = PXKJEnginInfoManager.getInstance().getmScriptGameInfo();
        if (info == null || CurrOpenAppManager.getInstance().getAppData() != null) {
            return;
        }
        GameInfo game = new GameInfo();
        game.GameId = info.GameID;
        game.GameIco = info.ImgPath;
        game.GameName = info.TopicName;
        game.localGameName = info.TopicName;
        CurrOpenAppManager.getInstance().setAppData(game);
        CurrOpenAppManager.getInstance().execute(mApplication);
    }

    /**
     * 引擎服务在宿主应用里，用宿主的包名指定组件
     */
    public void bindEnginService(Activity activity) {
        if (mConnections.containsKey(activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(BaseApplication.getInstance().getPackageName(),
                EnginAidlService.class.getName()));
        EnginConnection connection = new EnginConnection();
        if (activity.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            mConnections.put(activity, connection);
        }
    }

    public void unBindEnginService(Activity activity) {
        EnginConnection connection = mConnections.remove(activity);
        if (connection != null) {
            activity.unbindService(connection);
        }
    }
}
