/*
 * Runs two separate download paths into the file at apkPath. uploadWelcomeIng fetches a welcome
 * image with xUtils HttpUtils after deleting the old file. On both success and failure it
 * broadcasts WELCOME_IMG_DOWNLOAD_DONE and saves the WelcomeImgInfo fields to preferences.
 * mdownApkRunnable streams apkUrl through HttpURLConnection and posts progress to mHandler, which
 * turns it into UPLOAD_PROGRESS broadcasts and launches the installer when the stream ends. That
 * path records "begin", "success" or "failure" under the "uploadStatus" preference.
 */
package com.zalrezo.gundam.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadManager {
	/* 下载中 */
	private static final int DOWN_UPDATE = 1;
	/* 下载结束 */
	private static final int DOWN_OVER = 2;
	/**
	 * Percentage written by the download thread and read by mHandler when it builds a progress
	 * broadcast.
	 */
	private int progress;
	private Thread downLoadThread;
	/**
	 * The download loop ends after its current chunk once this is true.
	 */
	private boolean interceptFlag = false;
	private Context context;
	private String apkPath = null;
	private String apkUrl = null;
	private WelcomeImgInfo info;
	private int temp = 0;
	private File file;

	public DownloadManager(Context context, String path, String url) {
		this.context = context;
		this.apkPath = path;
		this.apkUrl = url;
	}

	/**
	 * Supplies info for uploadWelcomeIng's callbacks, which read its fields; the three-argument
	 * constructor leaves it null.
	 */
	public DownloadManager(Context context, String path, String url,
			WelcomeImgInfo info) {
		this.context = context;
		this.apkPath = path;
		this.apkUrl = url;
		this.info = info;
	}

	// 处理服务端传过来的img
	public void uploadWelcomeIng() {
		// 先删除原来的img图片
		Util.DeleteFolder(apkPath);
		HttpUtils http = new HttpUtils();
		// With a null URL nothing is downloaded and no broadcast is sent, although the old image
		// was already deleted.
		if (apkUrl != null) {
			http.download(apkUrl, apkPath, true, true,
					new RequestCallBack<File>() {
						@Override
						public void onStart() {
							System.out.println("start download..");
						}

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
							CLog.d("SHADOW_ZENG", "下载中......" + current * 100 / total
									+ "%");
						}

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							System.out.println("downLoad success and path="
									+ responseInfo.result.getPath());
							// Broadcast is sent on failure too, so a listener waiting for the
							// welcome image is always notified.
							showWelcomeImg();
							// Flag 1 also saves the update time, so the stored update time changes
							// only after a successful download.
							setWelMsg(1);
						}

						// Copies each WelcomeImgInfo field to its MyValues preference key; the ad
						// object is stored as an int and the STID as a long.
						private void setWelMsg(int flag) {
							if (flag == 1) {
								SharepreferenceUtils
										.setSharedPreferencesToString(
												MyValues.getInstance().SPF_IMG_WELCOME_UPD,
												info.getUpdateTime());
							}
							SharepreferenceUtils.setSharedPreferencesToString(
									MyValues.getInstance().SPF_IMG_WELCOME_BEG,
									info.getEffectTime());
							SharepreferenceUtils.setSharedPreferencesToString(
									MyValues.getInstance().SPF_IMG_WELCOME_END,
									info.getEndDate());
							SharepreferenceUtils.setSharedPreferencesToString(
									MyValues.getInstance().SPF_IMG_WELCOME_URL,
									info.getImgPath());
							SharepreferenceUtils.setSharedPreferencesToString(
									MyValues.getInstance().SPF_H5_PAGE_URL,
									info.getH5Url());
							SharepreferenceUtils.setSharedPreferencesToString(
									MyValues.getInstance().SPF_H5_PAGE_NAME,
									info.getTitle());
							SharepreferenceUtils.setSharePreferencesToInt(
									MyValues.getInstance().SPF_TYPE_IS_TOPIC,
									info.getAdObject());
							SharepreferenceUtils.setSharedPreferencesToLong(
									MyValues.getInstance().SPF_TOPIC_STID,
									info.getSTID());

						}

						@Override
						public void onFailure(HttpException error,
								String msg) {
							showWelcomeImg();
							setWelMsg(0);
							System.out.println("downLoad failure / " + error
									+ " / " + msg);
						}
					});
		}
	}

	private void showWelcomeImg() {
		Intent intent = new Intent(
				MyValues.getInstance().WELCOME_IMG_DOWNLOAD_DONE);
		context.sendBroadcast(intent);
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread that builds this DownloadManager, so
	 * messages from the download thread are handled there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				Intent intentProgress = new Intent(
						MyValues.getInstance().UPLOAD_PROGRESS);
				intentProgress.putExtra("type", "onLoading");
				// progress is read when the message is handled, so it may already be newer than
				// when the message was sent.
				intentProgress.putExtra("numProgress", progress);
				context.sendBroadcast(intentProgress);
				break;
			case DOWN_OVER:
				SharepreferenceUtils.setSharedPreferencesToString(
						"uploadStatus", "success");
				Intent intentDone = new Intent(
						MyValues.getInstance().UPLOAD_PROGRESS);
				intentDone.putExtra("type", "onSuccess");
				context.sendBroadcast(intentDone);
				// installApp ignores its url argument and installs from apkPath.
				installApp(BaseApplication.getInstance(), null);
				break;
			default:
				break;
			}
		};
	};

	public void installApp(Context context, String url) {
		if(apkPath!=null){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkPath),
					"application/vnd.android.package-archive");
			SharepreferenceUtils.setSharedPreferencesToString(
					MyValues.getInstance().SPF_IMG_WELCOME_UPD, "2015-01-01 12:34:56");
			context.startActivity(intent);
		}
		else{
			ToastUtil.showToast(context,BaseApplication.getInstance().getString(R.string.not_find_install_package) );
		}
	}

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				SharepreferenceUtils.setSharedPreferencesToString(
						"uploadStatus", "begin");
				URL url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// Returns -1 when the server gives no length, which makes the computed percentage
				// negative.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();

				String apkFile = apkPath;
				File ApkFile = new File(apkFile);
				FileOutputStream fos = new FileOutputStream(ApkFile);

				int count = 0;
				byte buf[] = new byte[1024];

				do {
					int numread = is.read(buf);
					count += numread;
					// Example: 51200 bytes read of 102400 gives (51200 / 102400) * 100 = 50; the
					// final read's -1 is added to count before this line runs.
					progress = (int) (((float) count / length) * 100);
					// 更新进度
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					// read returns -1 at end of stream; DOWN_OVER is posted and the loop exits
					// before write, so a negative length never reaches fos.write.
					if (numread <= 0) {
						// 下载完成通知安装
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					fos.write(buf, 0, numread);
				} while (!interceptFlag);// 点击取消就停止下载.
				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				SharepreferenceUtils.setSharedPreferencesToString(
						"uploadStatus", "failure");
				Intent intentProgress = new Intent(
						MyValues.getInstance().UPLOAD_PROGRESS);
				intentProgress.putExtra("type", "onFailure");
				context.sendBroadcast(intentProgress);
			} catch (IOException e) {
				e.printStackTrace();
				SharepreferenceUtils.setSharedPreferencesToString(
						"uploadStatus", "failure");
				Intent intentProgress = new Intent(
						MyValues.getInstance().UPLOAD_PROGRESS);
				intentProgress.putExtra("type", "onFailure");
				context.sendBroadcast(intentProgress);
			}
		}
	};

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
