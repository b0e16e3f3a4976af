package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * 装进虚拟空间的应用（主用户的一份或多开的一份）共有的数据：名称、图标、APK路径、关联的游戏和状态。
 */
public abstract class BasePackageAppData implements AppData {

    public String packageName;
    public String name;
    public Drawable icon;
    public boolean isFirstOpen;
    public boolean isLoading;
    protected String appPath;
    protected boolean isErrorMsg;
    private boolean isRepair;
    private GameInfo gameInfo;

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean canReorder() {
        return true;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean canCreateShortcut() {
        return true;
    }

    @Override
    public long getGameId() {
        return gameInfo == null ? -1 : gameInfo.GameId;
    }

    @Override
    public GameInfo getGameInfo() {
        return gameInfo;
    }

    @Override
    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String getAppPath() {
        return appPath;
    }

    @Override
    public void setAppPath(String path) {
        this.appPath = path;
    }

    @Override
    public boolean isErrorMsg() {
        return isErrorMsg;
    }

    @Override
    public void setIsErrorMsg(boolean isErrorMsg) {
        this.isErrorMsg = isErrorMsg;
    }

    @Override
    public boolean isRepair() {
        return isRepair;
    }

    @Override
    public void setRepair(boolean isRepair) {
        this.isRepair = isRepair;
    }
}
