package com.zalrezo.gundam.fengwo.pxkj.core.repo;

import android.content.Context;

import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.lody.virtual.remote.InstallResult;

import org.jdeferred.Promise;

import java.util.List;

/**
 * 免root游戏的应用数据：虚拟空间里的应用、手机上可添加的应用，以及添加和删除。
 * 返回Promise的方法在后台执行，回调在主线程。
 */
public interface AppDataSource {

    /**
     * 虚拟空间里的所有应用（每个虚拟用户一项），已关联保存过的游戏信息
     */
    Promise<List<AppData>, Throwable, Void> getVirtualApps();

    /**
     * 虚拟空间里某个应用（主用户），不在虚拟空间里时为null
     */
    Promise<AppData, Throwable, Void> getVirtualApp(String packageName);

    /**
     * 手机上安装的非系统应用
     */
    Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context);

    InstallResult addVirtualApp(AppInfoLite info);

    boolean removeVirtualApp(String packageName, int userId);
}
