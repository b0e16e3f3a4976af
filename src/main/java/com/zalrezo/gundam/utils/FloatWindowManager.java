package com.zalrezo.gundam.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zalrezo.gundam.floatingwindow.FloingSetActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 悬浮窗权限检查。
 * 脚本运行时要显示悬浮窗：没有悬浮窗权限时要先去系统设置打开；OPPO、VIVO 等机型还要再打开后台弹出界面
 * 等设置，用户在引导页确认过后记在 FLOING_SET_机型 里。
 */
public class FloatWindowManager {

	/**
	 * 检查结果：没有悬浮窗权限
	 */
	public static final int RESULT_NO_PERMISSION = -1;
	/**
	 * 检查结果：可以显示悬浮窗
	 */
	public static final int RESULT_OK = 1;
	/**
	 * 检查结果：有权限，但机型还需要额外设置
	 */
	public static final int RESULT_NEED_DEVICE_SET = 4;

	/**
	 * 当前机型的设置记录键：FLOING_SET_OPPO、FLOING_SET_VIVO、FLOING_SET_OTHER
	 */
	public static String getDeviceSetKey() {
		String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
		if (manufacturer.contains("oppo")) {
			return "FLOING_SET_OPPO";
		} else if (manufacturer.contains("vivo")) {
			return "FLOING_SET_VIVO";
		}
		return "FLOING_SET_OTHER";
	}

	/**
	 * 是否有悬浮窗权限
	 */
	public static boolean hasFloatPermission(Context context) {
		return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
	}

	/**
	 * 当前机型是否还需要额外设置（只有 OPPO、VIVO 需要，且用户还没确认过）
	 */
	public static boolean needDeviceSet() {
		String key = getDeviceSetKey();
		return !"FLOING_SET_OTHER".equals(key) && !SharepreferenceUtils.getSharedPreferencesToBoolean(key, false);
	}

	/**
	 * 检查后把结果交给 observer：-1 没有权限，4 需要机型设置，1 可以显示
	 */
	public static void checkFloatPermissionForApp(Context context, Observer<Integer> observer) {
		int result;
		if (!hasFloatPermission(context)) {
			result = RESULT_NO_PERMISSION;
		} else if (needDeviceSet()) {
			result = RESULT_NEED_DEVICE_SET;
		} else {
			result = RESULT_OK;
		}
		Observable.just(result).subscribe(observer);
	}

	/**
	 * 打开悬浮窗设置引导
	 *
	 * @param showAll 为 true 时即使已经设置好也打开，让用户检查一遍
	 */
	public static void showFloatWindow(Context context, boolean showAll) {
		if (!hasFloatPermission(context)) {
			FloingSetActivity.toFloingSetActivity(context, RESULT_NO_PERMISSION);
		} else if (showAll || needDeviceSet()) {
			FloingSetActivity.toFloingSetActivity(context, RESULT_NEED_DEVICE_SET);
		}
	}
}
