package com.zalrezo.gundam.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zalrezo.gundam.BuildConfig;

/**
 * 日志输出，只在调试包里打印
 */
public class CLog {

	/**
	 * 是否输出日志
	 */
	public static boolean isDebug = BuildConfig.DEBUG;

	private static final String TAG = "CLog";

	public static void i(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (isDebug) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	/**
	 * 控制台输出
	 */
	public static void sysout(String msg) {
		if (isDebug) {
			System.out.println(msg);
		}
	}

	/**
	 * 控制台输出，不换行
	 */
	public static void sysoutAppend(String msg) {
		if (isDebug) {
			System.out.print(msg);
		}
	}

	/**
	 * 调试时弹出短提示
	 */
	public static void toastSysShort(Context context, String msg) {
		if (isDebug) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
