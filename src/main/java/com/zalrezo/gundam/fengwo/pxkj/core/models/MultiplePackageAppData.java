package com.zalrezo.gundam.fengwo.pxkj.core.models;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

/**
 * 同一个应用在另一个虚拟用户（多开）里的一份，userId不为0；名称、图标和APK路径与主用户的那份相同。
 */
public class MultiplePackageAppData extends BasePackageAppData {

    public InstalledAppInfo appInfo;
    public int userId;

    public MultiplePackageAppData(PackageAppData target, int userId) {
        this.userId = userId;
        this.packageName = target.packageName;
        this.appInfo = VirtualCore.get().getInstalledAppInfo(target.packageName, 0);
        this.icon = target.icon;
        this.name = target.name;
        this.appPath = target.getAppPath();
        this.isErrorMsg = target.isErrorMsg();
        setGameInfo(target.getGameInfo());
    }
}
