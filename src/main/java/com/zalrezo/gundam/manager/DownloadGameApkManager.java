/*
 * Manages several APK downloads at once, keyed by URL, saving each DownloadApkInfo through
 * DownloadApkDao and broadcasting its status so views can update. mDownMap holds the info for each
 * URL and mHttpMap holds the running xUtils handler. getInstance first loads saved downloads from
 * the database into mDownMap as paused. downloadStart creates info only for a URL not yet tracked,
 * downloadPause cancels the handler, and downloadResume restarts from the kept info. On success,
 * downloadComplete removes both map entries and the database row, then triggers installation.
 * downloadStatue and downloadProgress answer view queries from the same maps, falling back to
 * installed-package and file checks.
 */
package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.tools.db.DownloadApkDao;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.view.dialog.AutoInstallBtnPop;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.PackageUtil;
import com.kaopu.core.utils.jsons.JsonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏平台下载线程管理
 * 
 * 
 */
public class DownloadGameApkManager {

	/**
	 * Created lazily; creating it triggers the one-time database load.
	 */
	private static DownloadGameApkManager manager;

	/**
	 * Static so that readDownloadForDb can fill it before the instance exists; keyed by getUrl()
	 * as stored, untrimmed.
	 */
	private static Map<String, DownloadApkInfo> mDownMap = new HashMap<String, DownloadApkInfo>();

	/**
	 * Running request handlers by URL; download adds entries, and only downloadComplete or the
	 * else branch of downloadPause removes them.
	 */
	private Map<String, HttpHandler> mHttpMap = new HashMap<String, HttpHandler>();

	private Notification mNotification;
	private NotifitionApkManager mManager;

	public static DownloadGameApkManager getInstance() {
		if (manager == null) {
			// The database load runs before construction and only on the first call, because the
			// map is static.
			readDownloadForDb();
			manager = new DownloadGameApkManager();
		}
		return manager;
	}

	/**
	 * 真正下载的的地方
	 * 
	 * @param info
	 * @param mInfo
	 */
	private void download(final DownloadApkInfo info, final TopicListInfoResultInfo mInfo) {
		HttpUtils http = new HttpUtils();
		http.configTimeout(5000);
		http.configSoTimeout(5000);
		// The URL is trimmed for the request, but the maps below use the untrimmed getUrl(), so
		// lookups must pass that same string. The true flags enable resume and auto-rename, so a
		// restarted download continues the partial file.
		HttpHandler<File> handler = http.download(info.getUrl().trim(), info.getSaveDir() + info.getSaveName(), //
				true, true, new RequestCallBack<File>() {

					@Override
					public void onStart() {
						// 开始
						info.setDownloadStatue(DownloadStatueEnum.DOWNLOAD);
						DownloadApkDao.getInstance().insertOrUpdate(info);
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						info.setDownloadStatue(DownloadStatueEnum.DOWNLOAD);
						info.setdSize(current);
						// fSize is set only from the first reported total; a size restored from
						// the database is kept when a paused download resumes.
						if (info.getfSize() == 0) {
							info.setfSize(total);
						}
						// Writes the row on every progress callback, so a restart of the app sees
						// the latest downloaded size.
						DownloadApkDao.getInstance().insertOrUpdate(info);
						IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {// 成功的时候，通知安装
						// 马上通知外面安装
						info.setDownloadStatue(DownloadStatueEnum.INSTALL);
						DownloadApkDao.getInstance().insertOrUpdate(info);
						// Passes 0 as the author share id when no topic info was given.
						downloadComplete(info, mInfo != null ? mInfo.getAuthorShareGameID() : 0);
						IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
						
						try {
							// Id 2 sends no statistics. Any other id except the app-store id posts
							// an author download record, and the app-store id posts an app-store
							// record with type 1. Exceptions here are printed and ignored, so they
							// do not affect the finished download.
							if(mInfo.getAuthorShareGameID()!=2&&mInfo.getAuthorShareGameID()!=MyValues.getInstance().APP_STORE_APK){

								// 请求作者发布的游戏下载统计
								Map<String, String> mapData = new HashMap<String, String>();
								// This string already begins with Data=; it is appended to the URL
								// and also posted as the Data field.
								String data = "Data={'GameID':"+mInfo.getGameID()+","+
										"'AuthorID':"+mInfo.getAuthorID()+"," +
										"'DownUserID':"+LoginManager.getInstance().getUid()+","
										+ "'DataType':"+1+"}";
								mapData.put("Data", data);
								String baseUrl = "http://fwapp.stats-api.example/api/GameDown?";
								baseUrl = baseUrl + data+"&";
								baseUrl = baseUrl + new BaseRequestInfo().toPrames();
								EventManager eventManager = new EventManager();
								CLog.sysout("作者发布游戏下载统计URL="+baseUrl);
								eventManager.requestEventPost(baseUrl, BaseApplication.getInstance(), mapData);
							}
							// 应用商城
							else if(mInfo.getAuthorShareGameID()!=2&&mInfo.getAuthorShareGameID()==MyValues.getInstance().APP_STORE_APK){
								appStoreDownStatistics(mInfo, BaseApplication.getInstance(), 1);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						info.setDownloadStatue(DownloadStatueEnum.FAILED);
						DownloadApkDao.getInstance().insertOrUpdate(info);
						IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
					}

					@Override
					public void onCancelled() {
						super.onCancelled();
						// A cancel from downloadPause ends here: the status becomes PAUSE and the
						// map entries stay, which lets downloadResume find the info.
						info.setDownloadStatue(DownloadStatueEnum.PAUSE);
						DownloadApkDao.getInstance().insertOrUpdate(info);
						IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
					}
				});
		// The maps are updated after the request starts; a new handler replaces one kept from a
		// cancelled run.
		mDownMap.put(info.getUrl(), info);
		mHttpMap.put(info.getUrl(), handler);
	}

	/**
	 * 开始
	 * 
	 * @param url
	 * @param packageName
	 * @param name
	 */
	public void downloadStart(String url, String packageName, String name) {
		DownloadApkInfo tempInfo = mDownMap.get(url);
		// Ignores a URL that is already tracked, whether it is running, paused or loaded from the
		// database; downloadResume handles those.
		if (tempInfo == null) {
			download(createDownload(url, packageName, name), null);
		}
	}

	/**
	 * 开始
	 * 
	 * @param mInfo
	 * @param context
	 */
	public void downloadStart(TopicListInfoResultInfo mInfo, Context context) {
		// 应用商城
		appStoreDownStatistics(mInfo, context, 2);
		
		// Shows the auto-install popup only for app-store items while the stored install flag is
		// false; context must be an Activity for the cast.
		boolean jmInstall = SharepreferenceUtils.getSharedPreferencesToBoolean(MyValues.getInstance().APP_INSTALL_JM, false);
		if (!jmInstall && mInfo.getAuthorShareGameID() == MyValues.getInstance().APP_STORE_APK) {
			Activity activity = (Activity) context;
			AutoInstallBtnPop mOpenFloatView = new AutoInstallBtnPop(context);
			mOpenFloatView.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}

		DownloadApkInfo tempInfo = mDownMap.get(mInfo.getDownPath());
		if (tempInfo == null) {
			// The key is the topic's DownPath, the same key that
			// downloadResume(TopicListInfoResultInfo) looks up.
			download(createDownload(mInfo.getDownPath(), mInfo.getPackName(), mInfo.getName()), mInfo);
		}

	}
	
	
	/**
	 * 应用商城下载统计
	 * @param mInfo
	 * @param context
	 * @param downType  1-安装 2-下载
	 */
	private void appStoreDownStatistics(TopicListInfoResultInfo mInfo, Context context, int downType) {
		// 应用商城统计下载
		if (mInfo.getAuthorShareGameID() == MyValues.getInstance().APP_STORE_APK) {
			// Callers pass downType 1 after a finished download and 2 when a download is
			// requested; any failure is printed and ignored.
			try {
				EventManager event = new EventManager(context);
				String url = "http://data.vendor-site.example/api/AppDown?";
				BaseRequestInfoData base = new BaseRequestInfoData();
				url += base.toPrames();
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("AppID", mInfo.getAppStoreId());
				m.put("UserID", LoginManager.getInstance().getUid());
				m.put("DataType", downType);
				// The visitor code falls back to the string 0 when none is stored.
				m.put("UniqueCode", SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().VISITOR_ONLY_KEY, "0"));
				Map<String, String> mapData = new HashMap<String, String>();
				String listStr2 = JsonUtil.objectToString(m);
				mapData.put("Data", listStr2);
				event.requestEventPost(url, context, mapData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 暂停
	 * 
	 * @param url
	 */
	public void downloadPause(String url, String name) {
		HttpHandler handler = mHttpMap.get(url);
		DownloadApkInfo info = mDownMap.get(url);
		// With both a handler and info, the request is cancelled and onCancelled records PAUSE.
		// Otherwise both entries are dropped, and the info, if there is one, is reset to NON,
		// saved and broadcast.
		if (handler != null && info != null) {
			handler.cancel();
		} else {
			mHttpMap.remove(url);
			mDownMap.remove(url);
			if (info != null) {
				info.setDownloadStatue(DownloadStatueEnum.NON);
				DownloadApkDao.getInstance().insertOrUpdate(info);
				IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
			}
		}
	}

	/**
	 * 恢复
	 * 
	 * @param url
	 */
	public void downloadResume(String url, String packageName, String name) {
		DownloadApkInfo info = mDownMap.get(url);
		// Restarts through download with the kept info, so saved sizes carry over into the resumed
		// transfer.
		if (info != null) {
			download(info, null);
		}
	}

	/**
	 * 恢复
	 * 
	 * @param mInfo
	 */
	public void downloadResume(TopicListInfoResultInfo mInfo) {
		DownloadApkInfo info = mDownMap.get(mInfo.getDownPath());
		if (info != null) {
			download(info, mInfo);
		}
	}

	/**
	 * 下载完成
	 * 
	 * @param info
	 */
	private void downloadComplete(final DownloadApkInfo info, final long appStore) {
		// With both entries removed, later status queries fall back to the package and file checks
		// in downloadStatue. Deleting the row stops the finished download from being restored as
		// paused on the next start.
		mHttpMap.remove(info.getUrl());
		mDownMap.remove(info.getUrl());
		DownloadApkDao.getInstance().delete(info);
		// A missing file resets the status to NON for the views; otherwise installation is
		// deferred to the handler passed along with the install broadcast.
		if (!FileUtils.isFileExits(info.getSaveDir(), info.getSaveName())) {
			info.setDownloadStatue(DownloadStatueEnum.NON);
			IntentUtil.sendDownloadBroadcast(BaseApplication.getInstance(), info);
		} else {
			// The Handler binds to the calling thread, which must have a Looper.
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					boolean jmInstall = SharepreferenceUtils.getSharedPreferencesToBoolean(MyValues.getInstance().APP_INSTALL_JM, false);
					// Root install is used only for app-store items with the install flag set;
					// every other case uses the normal package installer.
					if (appStore == MyValues.getInstance().APP_STORE_APK && jmInstall) {
						UpDateVersionUtil.installApkInRoot(new File(info.getSaveDir() + info.getSaveName()), BaseApplication.getInstance());
					} else {
						PackageUtil.installApplicationNormal(BaseApplication.getInstance(), info.getSaveDir() + info.getSaveName());
					}
				}
			};
			IntentUtil.sendBroadInstallApp(info, handler);
		}
	}

	/**
	 * 恢复状态，显示为安装
	 * 
	 * @param url
	 * @param packageName
	 * @param name
	 */
	public void downloadComplete(String url, String packageName, String name) {
		// Rebuilds the info from the url and package name, so the MD5-based file name matches the
		// one a download of that package would have written.
		DownloadApkInfo info = createDownload(url, packageName, name);
		downloadComplete(info, 0);

	}

	public void openApk(String packName, String gameName) {
		try {
			// Launch failures are printed and ignored.
			PackageUtil.lanuchApk(BaseApplication.getInstance(), packName);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DownloadStatueEnum downloadStatue(String url, String packageName) {
		DownloadStatueEnum dse = DownloadStatueEnum.NON;
		// An empty package name returns NON at once. Otherwise the order is: a tracked download's
		// own status, then OPEN if the package is installed, then INSTALL if the MD5-named APK is
		// on disk, else NON.
		if ("".equals(packageName)) {
			return dse;
		} else {

			DownloadApkInfo apkInfo = mDownMap.get(url);
			if (apkInfo != null) {
				dse = apkInfo.getDownloadStatue();
			} else {
				if (PackageUtil.isPackageInstalled(BaseApplication.getInstance(), packageName)) {
					dse = DownloadStatueEnum.OPEN;
				} else {
					if (FileUtils.isFileExits(Constants.APK_FILE, MD5Util.MD5(packageName) + ".apk")) {
						dse = DownloadStatueEnum.INSTALL;
					} else {
						dse = DownloadStatueEnum.NON;
					}
				}

			}
		}
		return dse;
	}

	/**
	 * 下载进度
	 * 
	 * @param url
	 * @return
	 */
	public long[] downloadProgress(String url) {
		// Returns {downloaded, total} bytes; both are 0 for a URL that is not tracked.
		long[] result = new long[2];
		result[0] = 0;
		result[1] = 0;
		DownloadApkInfo apkInfo = mDownMap.get(url);
		if (apkInfo != null) {
			result[0] = apkInfo.getdSize();
			result[1] = apkInfo.getfSize();
		}
		return result;
	}

	/**
	 * 创建
	 * 
	 * @param url
	 * @param packageName
	 * @param name
	 * @return
	 */
	private DownloadApkInfo createDownload(String url, String packageName, String name) {
		DownloadApkInfo apkInfo = new DownloadApkInfo();
		apkInfo.setUrl(url);// 地址
		apkInfo.setSaveDir(Constants.APK_FILE);
		// 文件名带后缀
		apkInfo.setSaveName(MD5Util.MD5(packageName) + ".apk");
		apkInfo.setPackName(packageName);
		apkInfo.setGameName(name);
		return apkInfo;
	}

	private static void readDownloadForDb() {
		List<DownloadApkInfo> infos = DownloadApkDao.getInstance().queryAll();
		for (DownloadApkInfo info : infos) {
			// Every restored download is marked PAUSE, since no request is running for it after a
			// restart, and the change is written back in one batch.
			info.setDownloadStatue(DownloadStatueEnum.PAUSE);
			mDownMap.put(info.getUrl(), info);
		}
		DownloadApkDao.getInstance().batchUpdate(infos);
	}
}
