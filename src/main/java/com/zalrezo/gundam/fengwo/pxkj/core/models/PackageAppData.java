package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.lody.virtual.remote.InstalledAppInfo;

import java.io.File;

/**
 * 装进虚拟空间的应用（主用户0）。名称和图标取自它的APK；APK路径不存在了（外部应用更新后换了目录）
 * 时标记为错误数据，需要换路径重装。
 */
public class PackageAppData implements AppData {

    public String packageName;
    public String name;
    public Drawable icon;
    public boolean fastOpen;
    public boolean isFirstOpen;
    public boolean isLoading;
    private String appPath;
    private boolean isErrorMsg;
    private boolean isRepair;
    private GameInfo gameInfo;

    public PackageAppData(Context context, InstalledAppInfo installedAppInfo) {
        this.packageName = installedAppInfo.packageName;
        this.fastOpen = installedAppInfo.dependSystem;
        this.appPath = installedAppInfo.apkPath;
        this.isErrorMsg = appPath == null || !new File(appPath).exists();
        loadLabelAndIcon(context);
    }

    /**
     * 优先读APK文件，读不到时用手机上同包名的应用，都没有时名称用包名、图标用默认图标
     */
    private void loadLabelAndIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        if (appPath != null) {
            PackageInfo archive = pm.getPackageArchiveInfo(appPath, 0);
            if (archive != null && archive.applicationInfo != null) {
                ai = archive.applicationInfo;
                ai.sourceDir = appPath;
                ai.publicSourceDir = appPath;
            }
        }
        if (ai == null) {
            try {
                ai = pm.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                ai = null;
            }
        }
        if (ai != null) {
            CharSequence label = ai.loadLabel(pm);
            name = label == null ? packageName : label.toString();
            icon = ai.loadIcon(pm);
        } else {
            name = packageName;
            icon = pm.getDefaultActivityIcon();
        }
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
