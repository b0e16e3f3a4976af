package com.zalrezo.gundam.application;

import android.content.Context;
import android.os.Build;

import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.utils.CLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写到 SD 卡的 crash 目录，再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * 注册为当前线程组的未捕获异常处理器
	 */
	public void init(Context context) {
		mContext = context;
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 保存崩溃信息
	 */
	private void saveCrashInfo(Throwable ex) {
		try {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			printWriter.println("package=" + (mContext != null ? mContext.getPackageName() : ""));
			printWriter.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
			ex.printStackTrace(printWriter);
			printWriter.close();
			String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
			File dir = new File(Constants.FENGWO_FILE + "crash");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileWriter fw = new FileWriter(new File(dir, "crash-" + time + ".log"));
			fw.write(writer.toString());
			fw.close();
		} catch (Exception e) {
			CLog.e(CrashHandler.class.getSimpleName(), String.valueOf(e.getMessage()));
		}
	}
}
