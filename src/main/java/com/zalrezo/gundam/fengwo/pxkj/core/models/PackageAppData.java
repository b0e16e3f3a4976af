package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lody.virtual.remote.InstalledAppInfo;

import java.io.File;

/**
 * 装进虚拟空间的应用（主用户0）。名称和图标取自它的APK；APK路径不存在了（外部应用更新后换了目录）
 * 时标记为错误数据，需要换路径重装。
 */
public class PackageAppData extends BasePackageAppData {

    public boolean fastOpen;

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
}
