package com.zalrezo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用包工具
 */
public class PackageUtil {

    /**
     * 已安装的全部应用
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        return list == null ? new ArrayList<PackageInfo>() : list;
    }

    /**
     * 用户自己安装的应用(去掉系统应用)
     */
    public static List<PackageInfo> getUserApp(Context context) {
        List<PackageInfo> result = new ArrayList<PackageInfo>();
        for (PackageInfo info : getInstalledPackages(context)) {
            ApplicationInfo app = info.applicationInfo;
            if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * 取包信息, 未安装返回 null
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 版本名, 未安装返回 null
     */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? null : info.versionName;
    }

    /**
     * 是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /**
     * 启动应用的入口界面; 未安装或没有入口返回 false
     */
    public static boolean lanuchApk(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * 打开已安装的应用; 未安装时抛出 NameNotFoundException
     */
    public static void getOpenApp(Context context, String packageName) throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(packageName, 0);
        if (!lanuchApk(context, packageName)) {
            throw new PackageManager.NameNotFoundException(packageName + " has no launcher activity");
        }
    }

    /**
     * 调起系统安装界面安装 apk 文件; 文件不存在返回 false
     */
    public static boolean installApplicationNormal(Context context, String apkPath) {
        if (apkPath == null) {
            return false;
        }
        File file = new File(apkPath);
        if (!file.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
        return true;
    }
}
