package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zalrezo.gundam.BuildConfig;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.util.PackageUtil;

import java.io.File;
import java.util.List;

/**
 * 版本信息与安装
 */
public class UpDateVersionUtil {

	/**
	 * 本应用更新包的下载地址（SharepreferenceUtils 里的键）
	 */
	public static final String UPDATE_URL_KEY = "update_version_down_url";

	/**
	 * 本应用更新包保存的文件名（在 Constants.APK_FILE 下）
	 */
	public static final String UPDATE_APK_NAME = "gjb_update.apk";

	/**
	 * 应用的版本名，取不到时返回 "0.0"
	 */
	public static String getPackageVersionName(Context context, String packageName) {
		PackageInfo info = PackageUtil.getPackageInfo(context, packageName);
		return info == null || info.versionName == null ? "0.0" : info.versionName;
	}

	/**
	 * 应用的版本号，取不到时返回 0
	 */
	public static int getPackageVersionCode(Context context, String packageName) {
		PackageInfo info = PackageUtil.getPackageInfo(context, packageName);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * 当前应用不是默认版本，且设备上已装有默认版本时返回 true
	 */
	public static boolean haveFengWoDefaultVersion(Context context) {
		if (BuildConfig.APPLICATION_ID.equals(BaseApplication.getInstance().getPackageName())) {
			return false;
		}
		List<PackageInfo> userApp = PackageUtil.getUserApp(context);
		if (userApp != null) {
			for (PackageInfo info : userApp) {
				if (BuildConfig.APPLICATION_ID.equals(info.packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 用 root 权限静默安装，失败时走系统安装界面
	 */
	public static void installApkInRoot(final File apkFile, final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean success = false;
				try {
					Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", "pm install -r " + apkFile.getAbsolutePath()});
					success = process.waitFor() == 0;
				} catch (Exception e) {
					CLog.e(UpDateVersionUtil.class.getSimpleName(), "installApkInRoot: " + e.getMessage());
				}
				if (!success) {
					PackageUtil.installApplicationNormal(context, apkFile.getAbsolutePath());
				}
			}
		}).start();
	}
}
