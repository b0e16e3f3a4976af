package com.zalrezo.gundam.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.zalrezo.gundam.BuildConfig;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LikeManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 应用入口
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;

	/**
	 * 应用商城的应用是否自动安装过(弹过安装提示)
	 */
	public static boolean isInstall = false;

	/**
	 * 当前是否处于临时 root 状态
	 */
	public boolean currentIsTempRoot = false;

	/**
	 * 清单里 meta-data 的名字：渠道、启动后直接进入的话题
	 */
	private static final String META_CHANNEL = "UMENG_CHANNEL";
	private static final String META_TOPIC_ID = "TOPIC_ID";

	/**
	 * 请求参数里的签名类型
	 */
	private static final int SIGN_TYPE = 1;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initParams();
	}

	/**
	 * 初始化全局用到的组件；界面被系统回收后重建时也会调用，已经初始化过的不再重复
	 */
	public void initParams() {
		if (!ImageLoader.getInstance().isInited()) {
			new ImageLoaderManager().initImageConfiguration(this, MyValues.getInstance().IMAGELODER_WIDTH_720);
		}
		LoginManager.getInstance().init();
	}

	/**
	 * 启动页调用：初始化并自动登录
	 */
	public void initParamsForGui() {
		initParams();
		CLog.i(CLog.class.getSimpleName(), "BaseApplication -- initParamsForGui");
		LoginManager.getInstance().loginAutoLoadData();
	}

	/**
	 * 渠道名：清单 meta-data UMENG_CHANNEL，没有时用打包的 flavor
	 */
	public String getChannel() {
		Bundle metaData = getMetaData();
		if (metaData != null && metaData.get(META_CHANNEL) != null) {
			return String.valueOf(metaData.get(META_CHANNEL));
		}
		return BuildConfig.FLAVOR;
	}

	public int getSignType() {
		return SIGN_TYPE;
	}

	/**
	 * 话题包：清单 meta-data TOPIC_ID 指定启动后进入的话题，没有时为 -1
	 */
	public long getTopicId() {
		Bundle metaData = getMetaData();
		if (metaData != null && metaData.get(META_TOPIC_ID) != null) {
			try {
				return Long.parseLong(String.valueOf(metaData.get(META_TOPIC_ID)));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	private Bundle getMetaData() {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 欢迎页图片的保存路径，目录不存在时创建
	 */
	public String getWelcomeImgPath(Context context) {
		File dir = new File(Environment.getExternalStorageDirectory() + MyValues.getInstance().IMG_WELCOME);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + "/" + context.getString(R.string.wel_img_name) + ".9.png";
	}

	/**
	 * 退出应用：保存未提交的数据后结束进程
	 */
	public void onKillProcess() {
		LikeManager.getInstance().destory();
		LoginManager.getInstance().destory();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
