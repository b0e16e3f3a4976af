package com.zalrezo.gundam.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zalrezo.gundam.BuildConfig;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.UUIDUtils;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.model.TwitterInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 常用工具
 */
public class Util {

	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 状态栏高度(px)
	 */
	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * 隐藏软键盘
	 */
	public static void keyboardHide(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 隐藏当前界面的软键盘
	 */
	public static void keyboardHide(Activity activity) {
		View view = activity.getCurrentFocus();
		keyboardHide(activity, view != null ? view : activity.getWindow().getDecorView());
	}

	/**
	 * 复制兑换码到剪贴板
	 */
	public static void copyVoucherCodeToClipboard(String code) {
		ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			cm.setPrimaryClip(ClipData.newPlainText("code", code));
		}
	}

	/**
	 * 弹出软键盘
	 */
	public static void keyboardShow(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	public static boolean isCollectionEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * 删除文件或整个目录
	 */
	public static void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFile(f);
				}
			}
		}
		file.delete();
	}

	/**
	 * 按路径删除文件或目录
	 */
	public static void DeleteFolder(String path) {
		if (path != null) {
			deleteFile(new File(path));
		}
	}

	/**
	 * time 是否早于 compareTo（为 null 时与当前时间比），时间格式 yyyy-MM-dd HH:mm:ss；
	 * time 为空或格式不对返回 false
	 */
	public static boolean compareTime(String time, String compareTo) {
		if (TextUtils.isEmpty(time)) {
			return false;
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
			Date date = format.parse(time.replace('T', ' '));
			Date other = compareTo == null ? new Date() : format.parse(compareTo.replace('T', ' '));
			return date.before(other);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 是否为高级版：高级版以单独的包名发布，包名即 VIP 码；
	 * 默认版本的包名是 applicationId，用源码包名打的包也算默认版本
	 */
	public static boolean isAdvanceVersion() {
		String packageName = BaseApplication.getInstance().getPackageName();
		return !packageName.equals(BuildConfig.APPLICATION_ID) && !packageName.equals(R.class.getPackage().getName());
	}

	/**
	 * 高级版需要先登录：没有登录记录时弹出检测界面
	 */
	public static boolean showAdvanceCheckDialog() {
		return isAdvanceVersion() && TextUtils.isEmpty(LoginManager.getInstance().getAutoLoginToken());
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * 下载进度 0–1
	 */
	public static float getDownloadProgress(long downSize, long totalSize) {
		if (totalSize <= 0) {
			return 0;
		}
		return (float) downSize / totalSize;
	}

	/**
	 * 按目标尺寸采样解码图片（本地路径或网络地址）
	 */
	public static Bitmap optionsBitmap(Context context, String path, int width, int height) {
		try {
			if (path.startsWith("http://") || path.startsWith("https://")) {
				HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
				conn.setConnectTimeout(10 * 1000);
				InputStream in = conn.getInputStream();
				byte[] bytes = readAll(in);
				in.close();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
				options.inSampleSize = sampleSize(options, width, height);
				options.inJustDecodeBounds = false;
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = sampleSize(options, width, height);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按目标尺寸采样解码图片资源
	 */
	public static Bitmap optionsBitmap(Context context, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int sample = 1;
		if (width <= 0 || height <= 0) {
			return sample;
		}
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		return sample;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	/**
	 * 超过 maxLength 个字时截断并加 "..."
	 */
	public static String getStringByLength(TextView textView, String str, int maxLength) {
		if (str == null) {
			return "";
		}
		if (str.length() <= maxLength) {
			return str;
		}
		return str.substring(0, maxLength) + "...";
	}

	/**
	 * 设备唯一标识
	 */
	public static String getUUID() throws IOException {
		return UUIDUtils.getUUID();
	}

	/**
	 * 拆分 "#话题#内容"：返回 {话题, 内容}，没有话题时话题为空串
	 */
	public static String[] analysisStr(String content) {
		String[] result = new String[]{"", content == null ? "" : content};
		if (content != null && content.startsWith("#")) {
			int end = content.indexOf("#", 1);
			if (end > 0) {
				result[0] = content.substring(1, end);
				result[1] = content.substring(end + 1);
			}
		}
		return result;
	}

	/**
	 * 把动态正文里开头的 "#话题#" 去掉后放进 contentStr
	 */
	public static void analysisTwitterContent(TwitterInfo info) {
		if (info == null) {
			return;
		}
		info.setContentStr(analysisStr(info.getTwitterContent())[1]);
	}

	/**
	 * 网络类型：0 无网络，1 2G，2 3G，3 4G，4 WIFI
	 */
	public static int getNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 4;
		}
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return 1;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return 3;
			default:
				return 2;
		}
	}

	/**
	 * 运营商名称
	 */
	public static String getProvidersName(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String name = tm == null ? null : tm.getNetworkOperatorName();
		return name == null ? "" : name;
	}

	/**
	 * 总内存(字节)
	 */
	public static long getTotalMemorySize(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return 0;
		}
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info.totalMem;
	}

	/**
	 * 本机 IPv4 地址，没有时返回 null
	 */
	public static String getLocalIPAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * VIP 按钮文字：1 开通，2 续费
	 */
	public static String changeBtnText(int btnType) {
		Context context = BaseApplication.getInstance();
		if (btnType == 2) {
			return context.getString(R.string.renew_vip);
		}
		return context.getString(R.string.pay_vip);
	}

	/**
	 * 应用自身更新包的下载信息
	 */
	public static TopicListInfoResultInfo initUpdate() {
		TopicListInfoResultInfo info = new TopicListInfoResultInfo();
		Context context = BaseApplication.getInstance();
		info.setName(context.getString(R.string.app_my_name));
		info.setPackName(context.getPackageName());
		info.setDownPath(SharepreferenceUtils.getSharedPreferencesToString(UpDateVersionUtil.UPDATE_URL_KEY, ""));
		return info;
	}

	/**
	 * 删除下载的更新包
	 */
	public static void delGjbAPK() {
		DeleteFolder(Constants.APK_FILE + UpDateVersionUtil.UPDATE_APK_NAME);
	}

	/**
	 * 欢迎图是否需要更新：服务端的更新时间晚于上次下载时记下的时间
	 */
	public static boolean isUploadWelcomeImg(String updateTime) {
		String saved = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().SPF_IMG_WELCOME_UPD, "");
		if (TextUtils.isEmpty(saved)) {
			return true;
		}
		return compareTime(saved, updateTime);
	}
}
