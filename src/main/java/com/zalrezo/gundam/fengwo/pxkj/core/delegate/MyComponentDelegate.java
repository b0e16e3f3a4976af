package com.zalrezo.gundam.fengwo.pxkj.core.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.tools.conection.EnginConnection;
import com.zalrezo.gundam.fengwoscript.service.EnginAidlService;

import java.util.HashMap;
import java.util.Map;

/**
 * 虚拟空间里运行的游戏进程的组件回调：应用创建后注册Activity生命周期回调，
 * 每个游戏Activity创建时绑定宿主的引擎服务（EnginAidlService），销毁时解绑。
 */
public class MyComponentDelegate {

    /**
     * 每个Activity自己的连接，解绑时用同一个
     */
    private final Map<Activity, EnginConnection> mConnections = new HashMap<Activity, EnginConnection>();

    public void afterApplicationCreate(Application application) {
        application.registerActivityLifecycleCallbacks(new MyComponentDelegateActivityCallbacks(this));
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
