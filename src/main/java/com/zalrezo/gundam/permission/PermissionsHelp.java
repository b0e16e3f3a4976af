package com.zalrezo.gundam.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限申请。
 * 已经全部授予时直接回调 grantPermission；否则向系统申请，结果由 Activity 的
 * onRequestPermissionsResult 转给 {@link #onRequestPermissionsResult}，再按结果回调：
 * 全部授予 grantPermission，有拒绝且勾选了不再询问 denyNotRemindPermission，其余拒绝 denyPermission。
 */
public class PermissionsHelp {

	/**
	 * 正在等待结果的申请：requestCode -> 回调
	 */
	private static final Map<Integer, PermissionCallback> sPending = new HashMap<Integer, PermissionCallback>();

	public void requestPermission(Activity activity, int requestCode, PermissionCallback callback, String[] permissions) {
		if (Build.VERSION.SDK_INT < 23) {
			callback.grantPermission(permissions);
			return;
		}
		List<String> denied = new ArrayList<String>();
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		if (denied.isEmpty()) {
			callback.grantPermission(permissions);
			return;
		}
		sPending.put(requestCode, callback);
		activity.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
	}

	/**
	 * 由 Activity 的 onRequestPermissionsResult 调用
	 */
	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		PermissionCallback callback = sPending.remove(requestCode);
		if (callback == null) {
			return;
		}
		List<String> denied = new ArrayList<String>();
		List<String> notRemind = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				continue;
			}
			denied.add(permissions[i]);
			if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
				notRemind.add(permissions[i]);
			}
		}
		// 请求被中断时 permissions 为空，按拒绝处理
		if (permissions.length == 0) {
			callback.denyPermission(permissions);
		} else if (denied.isEmpty()) {
			callback.grantPermission(permissions);
		} else if (!notRemind.isEmpty()) {
			callback.denyNotRemindPermission(notRemind.toArray(new String[notRemind.size()]));
		} else {
			callback.denyPermission(denied.toArray(new String[denied.size()]));
		}
	}
}
