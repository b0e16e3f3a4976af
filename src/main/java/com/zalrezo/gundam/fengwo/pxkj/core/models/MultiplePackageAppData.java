package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

/**
 * 同一个应用在另一个虚拟用户（多开）里的一份，userId不为0；名称、图标和APK路径与主用户的那份相同。
 */
public class MultiplePackageAppData implements AppData {

    public InstalledAppInfo appInfo;
    public int userId;
    public boolean isFirstOpen;
    public boolean isLoading;
    public Drawable icon;
    public String name;
    private String packageName;
    private String appPath;
    private boolean isErrorMsg;
    private boolean isRepair;
    private GameInfo gameInfo;

    public MultiplePackageAppData(PackageAppData target, int userId) {
        this.userId = userId;
        this.packageName = target.packageName;
        this.appInfo = VirtualCore.get().getInstalledAppInfo(target.packageName, 0);
        this.icon = target.icon;
        this.name = target.name;
        this.appPath = target.getAppPath();
        this.isErrorMsg = target.isErrorMsg();
        this.gameInfo = target.getGameInfo();
    }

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
