package com.zalrezo.gundam.utils;

import com.zalrezo.gundam.constants.Constants;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把云挂机（XBY）和虚拟空间（PXKJ）的运行记录追加写到 SD 卡的 log 目录，便于排查问题
 */
public class LogRecordUtils {

	public static final String LOG_DIR = Constants.FENGWO_FILE + "log" + File.separatorChar;

	private static final String XBY_COMMAND_FILE = "xby_command.txt";
	private static final String XBY_SENDWEB_FILE = "xby_sendweb.txt";
	private static final String XBY_ERROR_FILE = "xby_error.txt";
	private static final String XBY_MSG_FILE = "xby_msg.txt";
	private static final String PXKJ_MSG_FILE = "pxkj_msg.txt";

	/**
	 * 云挂机指令的发送与回应
	 *
	 * @param time      时间戳
	 * @param command   指令
	 * @param direction sender / response / Receive
	 * @param state     结果
	 */
	public static void writeXBYCommandToFile(long time, String command, String direction, String state, long orderId) {
		write(XBY_COMMAND_FILE, "time=" + formatTime(time) + " order=" + orderId + " command=" + command + " " + direction + " state=" + state);
	}

	/**
	 * 订单计时
	 */
	public static void writeXBYCommandToFile(long orderId, int type, long timeOut, long createTime, String event) {
		write(XBY_COMMAND_FILE, "order=" + orderId + " type=" + type + " timeOut=" + timeOut + " createTime=" + formatTime(createTime) + " event=" + event);
	}

	/**
	 * 关闭页面的事件
	 */
	public static void writeXBYSendwebToFile(long orderId, int opType, String msg, String where) {
		write(XBY_SENDWEB_FILE, "order=" + orderId + " opType=" + opType + " " + msg + " " + where);
	}

	/**
	 * 云服务返回的错误
	 */
	public static void writeXBYErrorToFile(String where, Object err, String desc) {
		write(XBY_ERROR_FILE, where + " err=" + err + " desc=" + desc);
	}

	public static void writeXBYMsgToFile(String msg) {
		write(XBY_MSG_FILE, msg);
	}

	public static void writePXKJMsgToFile(String msg) {
		write(PXKJ_MSG_FILE, msg);
	}

	private static String formatTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(time));
	}

	private static synchronized void write(String fileName, String line) {
		try {
			File dir = new File(LOG_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileWriter writer = new FileWriter(new File(dir, fileName), true);
			writer.write(formatTime(System.currentTimeMillis()) + " " + line + "\n");
			writer.close();
		} catch (Exception e) {
			CLog.e(LogRecordUtils.class.getSimpleName(), String.valueOf(e.getMessage()));
		}
	}
}
