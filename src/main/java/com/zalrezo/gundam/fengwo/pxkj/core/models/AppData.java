package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * 免root游戏格子里的一项：装进虚拟空间的应用，或添加、红包这样的固定按钮。
 */
public interface AppData {

    /**
     * 正在安装/预加载时为true，这时不能点击
     */
    boolean isLoading();

    /**
     * 装好后还没有启动过
     */
    boolean isFirstOpen();

    Drawable getIcon();

    String getName();

    String getPackageName();

    boolean canReorder();

    boolean canLaunch();

    boolean canDelete();

    boolean canCreateShortcut();

    /**
     * 关联的游戏ID，没有关联游戏时为-1
     */
    long getGameId();

    GameInfo getGameInfo();

    void setGameInfo(GameInfo gameInfo);

    /**
     * 应用所依赖的APK路径
     */
    String getAppPath();

    void setAppPath(String path);

    /**
     * APK路径已失效（外部应用更新后路径从-1/变成-2/等），需要删除后换路径重装
     */
    boolean isErrorMsg();

    void setIsErrorMsg(boolean isErrorMsg);

    boolean isRepair();

    void setRepair(boolean isRepair);
}
