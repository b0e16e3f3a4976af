/*
 * Shows a web page in an embedded WebView. The page is either a topic URL with request parameters
 * appended or a reservation page URL, picked from intent extras in onCreate. Pages reach the app
 * through two JavaScript interfaces and through a broadcast. Results go back through one shared
 * Handler, which calls JavaScript callback functions on the page. Package-install broadcasts
 * become status numbers for the page, and the activity also acts as a download view whose helper
 * maps download states to button text. onCreate needs its steps in order: views, extras, handler,
 * settings, receivers, then loading; onDestroy unregisters everything and deletes the web cache.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.constants.IntentExtraConstants;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.HTML5WebView;
import com.zalrezo.util.MD5Util;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;

import java.io.File;

public class SummerWebActivity extends BaseLocalActionbarActivity implements
		IDownloadView<ApkDownloadInfo> {

	private HTML5WebView mWebView;
	private TopicsInfo mInfo;
	/**
	 * Subdirectory of the app files dir; setWebSettings uses it as the database and app-cache
	 * path, and clearWebViewCache deletes it on destroy.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache"; // web缓存目录
	/**
	 * Read from the FROM_WHERE extra with a default of 1; exit only takes the IntentUtil back path
	 * when it is 1.
	 */
	private int fromWhere;
	/**
	 * 主要为了处理游戏预约
	 * */
	private ReservationInfo reservationInfo;

	private LinearLayout llayWebViewKe;
	private View mLoadView;

	/**
	 * Current download record; null until setDownloadInfo is called, and the download-view methods
	 * read it.
	 */
	protected ApkDownloadInfo mScInfo;
	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebSettings() {
		WebSettings settings = mWebView.getSettings();

		// Scripts may open windows, and both interfaces below are exposed as page globals under
		// the names given, so page code calls them as JsCallAndroid.x() or
		// VipPayJsCallAndroid.x().
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 是否允许脚本支持,默认为false (交互的脚本,如js，设置true，使警告框生效)
		settings.setJavaScriptEnabled(true);

		// 是否允许访问文件
		settings.setAllowFileAccess(true);

		// 是否使用内置的缩放机制
		settings.setBuiltInZoomControls(false);

		// 整个页面的大小
		settings.setLoadWithOverviewMode(true);

		settings.setUseWideViewPort(true);

		settings.setSupportZoom(false);

		// 缓存相关
		settings.setAppCacheEnabled(true);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);

		settings.setDatabaseEnabled(true);
		String mCatchDir = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
		CLog.d("SHADOW_ZENG", "WebViewCache_path=" + mCatchDir);
		settings.setDatabasePath(mCatchDir);
		settings.setAppCachePath(mCatchDir);

		// Starts the page at 70 percent scale, which works together with wide viewport and
		// overview mode to fit wide pages.
		mWebView.setInitialScale(70);
		mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
		mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示

		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		mWebView.addJavascriptInterface(new JsCallAndroid(this, 1),
				"JsCallAndroid");
		// Vip缴费的WebView使用
		mWebView.addJavascriptInterface(new VipPayJsCallAndroid(this),
				"VipPayJsCallAndroid");
	}

	private void registerReceiver() {
		// Registration needs the handler from jsCallResult to exist, because the JS receiver
		// forwards into it.
		jsResultReceiver.registerReceiver(this, new IntentFilter(
				"JS_CALL_RESULT"));
		// 下载广播
		mDownloadReceiver.registerReceiver(this, new IntentFilter(
				"SEND_DOWN_ACTION"));

		IntentFilter installFilter = new IntentFilter();
		// Package broadcasts carry data like "package:name", and the filter only matches them once
		// the "package" scheme is added.
		installFilter.addDataScheme("package");
		installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		installFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		mInstallReceiver.registerReceiver(this, installFilter);

		mDisplayHelper.registerDownloadReceiver();
	}

	@Override
	public void initData() {
		// Every page start shows the loading overlay; page finish or a load error removes it.
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load every link itself instead of leaving the
				// activity.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				addLoadView();
			}

			@Override
			public void onPageFinished(WebView webView, String url) {
				super.onPageFinished(webView, url);
				// 该方法里面处理动画的取消
				removeLoadView();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				removeLoadView();
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancelling aborts any load with a certificate error, so such pages never
				// display.
				handler.cancel();
			}

			@Override
			public void onFormResubmission(WebView view, Message dontResend,
					Message resend) {
			}
		});
		setActionBar();
		// A topic takes priority; the reservation URL is used only when no topic extra was passed.
		if (mInfo != null) {
			BaseRequestInfo _reQuestInfo = new BaseRequestInfo();
			String prames = "";
			try {
				// On failure the parameters stay empty and the page still loads with a trailing
				// "&".
				prames = _reQuestInfo.toPrames();
			} catch (Exception e) {
				e.printStackTrace();
			}
			final String adUrl = mInfo.getUrl();
			// "page" with parameters "a=1" becomes "page?&a=1", and "page?x=2" becomes
			// "page?x=2&a=1".
			final String lg = adUrl + (adUrl.contains("?") ? "" : "?") + "&"
					+ prames;
			mWebView.loadUrl(lg);
		} else {
			mWebView.loadUrl(reservationInfo.OpenUrl);
		}
	}

	public void setActionBar() {
		String titleName;
		// The title follows the same choice as the URL: the reservation game name when there is no
		// topic, otherwise the topic title.
		if (mInfo == null) {
			// 游戏预约
			titleName = reservationInfo.GameName;
		} else {
			titleName = mInfo.getSTitle();
		}
		ActionBarFactory actionBarFactory = new ActionBarFactory();
		actionBarFactory.initActionbarForSumAct(this, titleName, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				exit();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				smoothScrollToIndex();
			}
		});
	}

	private void smoothScrollToIndex() {
		mWebView.scrollTo(0, 0);
		
	}

	/**
	 * js事件通过该处理
	 */
	BroadcastReceiver jsResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the JS_CALL_BACK string extra is read; an empty or unknown action is ignored.
			String action = intent.getExtras().getString(
					IntentExtraConstants.JS_CALL_BACK);
			if (!TextUtils.isEmpty(action)) {
				switch (action) {
				case Constants.J2JAVA_DOWNLOADANDINSTALL:
					// Goes through sendHandlerMsg, so it only has an effect if FLAG_DOWNLOAD
					// matches one of the handler's cases.
					sendHandlerMsg(Constants.FLAG_DOWNLOAD, null);
					break;
				case Constants.LOGIN_DISMISS:
					isLogin();
					break;
				default:
					break;
				}
			}
		}
	};

	BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
		}
	};

	BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Takes the part after the colon of the data string, for example "package:a.b" gives
			// "a.b".
			String packageName = intent.getDataString().split(":")[1];
			if (packageName != null) {
				if (intent.getAction()
						.equals(Intent.ACTION_PACKAGE_REMOVED)) {

					DownloadApkInfo info = new DownloadApkInfo();
					info.setPackName(packageName);
					info.setDownloadStatue(DownloadStatueEnum.NON);
					CLog.sysout("卸载完成--系统卸载包名=" + packageName);
				}
				if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {

					DownloadApkInfo info = new DownloadApkInfo();
					info.setPackName(packageName);
					info.setDownloadStatue(DownloadStatueEnum.OPEN);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = info;
					// The installed state is posted as message 2, so the page's
					// downloadInstallCallback receives status 5 for this package.
					mHandler.sendMessage(msg);
					CLog.sysout("安装完成--系统安装包名=" + packageName);
					// 删除安装包

					Util.DeleteFolder(Constants.APK_FILE + "/"
							+ MD5Util.MD5(packageName) + ".apk");
				}

			}

		}
	};

	@SuppressLint("HandlerLeak")
	public void jsCallResult() {
		// Created on the thread running onCreate, so each loadUrl below runs on the UI thread even
		// when a message was posted from elsewhere.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					// 回调获取下载状态
					DownloadApkInfo info = (DownloadApkInfo) msg.obj;
					final String packageName = info.getPackName();
					// The package name is inserted inside single quotes unescaped, and the status
					// is the number from getEnumNum.
					mWebView.loadUrl("javascript:downloadInstallCallback('"
							+ packageName + "','"
							+ getEnumNum(info.getDownloadStatue()) + "')");
					break;
				case 5:
					// 网页 requestService 的请求结果交回网页
					mWebView.loadUrl("javascript:requestServiceCallback(" + JSONObject.quote(String.valueOf(msg.obj)) + ")");
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Lets other code report a package's status to the page; the URL is stored but the handler
	 * only passes the name and status on.
	 */
	public void getDownStatus(String packName, String url,
			DownloadStatueEnum statueEnum) {
		DownloadApkInfo info = new DownloadApkInfo();
		info.setPackName(packName);
		info.setDownloadStatue(statueEnum);
		info.setUrl(url);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = info;
		mHandler.sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		clearWebViewCache();
		jsResultReceiver.unregisterReceiver();
		mDownloadReceiver.unregisterReceiver();
		mInstallReceiver.unregisterReceiver();
		mDisplayHelper.unregisterDownloadReceiver();
		super.onDestroy();
	}

	/**
	 * Gives the page a fixed code for each status, from DOWNLOAD 0 to OPEN 5; any other value,
	 * null included, gives 99.
	 */
	private int getEnumNum(DownloadStatueEnum statueEnum) {
		int num = 99;
		if (statueEnum == DownloadStatueEnum.DOWNLOAD) {
			num = 0;
		} else if (statueEnum == DownloadStatueEnum.NON) {
			num = 1;
		} else if (statueEnum == DownloadStatueEnum.INSTALL) {
			num = 2;
		} else if (statueEnum == DownloadStatueEnum.FAILED) {
			num = 3;
		} else if (statueEnum == DownloadStatueEnum.PAUSE) {
			num = 4;
		} else if (statueEnum == DownloadStatueEnum.OPEN) {
			num = 5;
		}
		return num;
	}

	/**
	 * 加载动画
	 */
	private void addLoadView() {
		try {
			LayoutInflater inflater = LayoutInflater.from(this);
			// The overlay is inflated once and reused until removeLoadView clears it; the
			// background is fully transparent.
			if (mLoadView == null) {
				mLoadView = inflater.inflate(
						R.layout.viewfactory_info_loading_view, null);
				mLoadView.setBackgroundColor(Color.parseColor("#00000000"));
			}
			// Removing first lets this run twice in a row (onCreate, then onPageStarted) without
			// adding the same view to a parent twice.
			llayWebViewKe.removeView(mLoadView);
			llayWebViewKe.addView(mLoadView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void removeLoadView() {
		if (mLoadView != null) {
			llayWebViewKe.removeView(mLoadView);
			// Clearing the field makes the next page start inflate a fresh overlay.
			mLoadView = null;
		}
	}

	/**
	 * 清除WebView缓存
	 */
	public void clearWebViewCache() {
		try {
			// Deletes two WebView database files by name as well as the two cache directories
			// below; any exception is only logged.
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
			File appCacheDir = new File(getFilesDir().getAbsolutePath()
					+ APP_CACAHE_DIRNAME);
			File WebViewCacheDir = new File(getCacheDir().getAbsolutePath()
					+ "/webviewCache");
			if (WebViewCacheDir.exists()) {
				Util.deleteFile(WebViewCacheDir);
			}
			if (appCacheDir.exists()) {
				Util.deleteFile(appCacheDir);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 捕捉返回事件按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back while a full-screen custom view is showing only closes that view and consumes
			// the key.
			if (mWebView.inCustomView()) {
				mWebView.hideCustomView();
				return true;
			} else {
				// Otherwise finish is scheduled and super also handles the back key.
				exit();
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mWebView.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		mWebView.stopLoading();
	}

	public void isLogin() {
		finish();
	}

	public void exit() {
		try {
			// A fromWhere of 2 does nothing extra here; both cases then finish after the delay
			// below.
			if (fromWhere == 1) {
				IntentUtil.handleBackEvent(this);
			} else if (fromWhere == 2) {
			}
			Handler mHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						finish();
						break;
					default:
						break;
					}
				}
			};
			if (!mHandler.hasMessages(1)) {
				// The finish runs 100 ms later on a handler that is local to this call.
				mHandler.sendEmptyMessageDelayed(1, 100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Code 1 is the only accepted request and becomes message 5, which passes str to the page's
	 * requestServiceCallback.
	 */
	public void sendHandMsg(int what, String str) {
		switch (what) {
		case 1:
			Message msg = Message.obtain();
			msg.what = 5;
			msg.obj = str;
			mHandler.sendMessage(msg);
			break;
		default:
			break;
		}
	}

	protected void showText(String str) {
	}

	/**
	 * Set in jsCallResult during onCreate; getDownStatus and sendHandMsg use it without a null
	 * check, sendHandlerMsg with one.
	 */
	private Handler mHandler;

	private void sendHandlerMsg(int action, String data) {
		Message message = new Message();
		message.what = action;
		message.obj = data;
		if (mHandler != null) {
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Maps each download state to a string resource and passes it to showText; getDownloadInfo
	 * reads the outer mScInfo, so there is no copy to keep in sync.
	 */
	public class DownloadButtonDisplayHelper extends
			ADownloadDisplayHelper<ApkDownloadInfo> {

		public DownloadButtonDisplayHelper(
				IDownloadView<ApkDownloadInfo> downloadView) {
			super(downloadView);
		}

		@Override
		public ApkDownloadInfo getDownloadInfo() {
			return mScInfo;
		}

		@Override
		public void onDownloadCancelingDisplay() {
			showText(getString(R.string.download));
		}

		@Override
		public void onDownloadConnectDisplay() {
			showText(getString(R.string.download_connect));
		}

		@Override
		public void onDownloadFailedDisplay() {
			showText(getString(R.string.download_click_try));
		}

		@Override
		public void onDownloadNewDisplay() {
		}

		@Override
		public void onDownloadNoneDisplay() {
			showText(getString(R.string.download));
		}

		@Override
		public void onDownloadPausedDisplay() {
			showText(getString(R.string.download_continue));
		}

		@Override
		public void onDownloadPausingDisplay() {
			showText(getString(R.string.download_pause));
		}

		@Override
		public void onDownloadWaitDisplay() {
			showText(getString(R.string.download_waiting));
		}

		/**
		 * 下载完成
		 */
		@Override
		public void onDownloadedDisplay() {
			showText(getString(R.string.down_to_install));
		}

		@Override
		public void onDownloadingDisplay() {
			showText(getString(R.string.downloading));
		}

		@Override
		public void setDownloadInfo(ApkDownloadInfo downloadInfo) {
		}
	};

	/**
	 * Built as a field initializer, so it exists before onCreate and registerReceiver can register
	 * it.
	 */
	protected DownloadButtonDisplayHelper mDisplayHelper = new DownloadButtonDisplayHelper(
			this);

	@Override
	public void cancel() {
		BaseDownloadOperate.cancelDownloadTask(getContext(), mScInfo);
	}

	@Override
	public boolean checkDownloadState(ApkDownloadInfo scData) {
		// False while no download record is set; otherwise records match by identification.
		return mScInfo == null ? false : mScInfo.getIdentification().equals(
				scData.getIdentification());
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public ApkDownloadInfo getDownloadInfo() {
		return mScInfo;
	}

	@Override
	public BaseDownloadStateFactory.State getState() {
		// Requires setDownloadInfo to have run first, because it dereferences mScInfo.
		return mScInfo.getState().getState();
	}

	@Override
	public void pause() {
		BaseDownloadOperate.pauseDownloadTask(getContext(), mScInfo);
	}

	@Override
	public void setDownloadInfo(ApkDownloadInfo scData) {
		mScInfo = scData;
		mDisplayHelper.setDownloadInfo(scData);
		// Store the record before display, since display calls back into the helper, which reads
		// mScInfo.
		mScInfo.display(mDisplayHelper);
	}


	@Override
	public void onResume() {
		super.onResume();
		IntentUtil.toScriptService(this, 2);
		// Records this class in a static field of IntentUtil, where other code can read it after
		// this screen resumes.
		IntentUtil.homeResutClass = this.getClass();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the share API so its callbacks complete after returning from other
		// apps.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 只设布局：下面按顺序初始化网页，initData 在最后
		getWindow().setContentView(R.layout.activity_summer_web);
		mWebView = (HTML5WebView) findViewById(R.id.web_view_ad);
		llayWebViewKe = (LinearLayout) findViewById(R.id.llay_webview_ke);

		// The overlay is shown before the first page starts; it needs llayWebViewKe, which is
		// looked up just above.
		addLoadView();
		if (getIntent() != null) {
			mInfo = (TopicsInfo) getIntent().getSerializableExtra(
					IntentExtraConstants.SUMMER_INFO_KEY);

			reservationInfo = (ReservationInfo) (getIntent()
					.getSerializableExtra(IntentExtraConstants.GAME_YU_YUE));

			fromWhere = getIntent().getIntExtra(IntentExtraConstants.FROM_WHERE,
					1);
		}
		// Order matters: the handler must exist before receivers can forward to it, settings and
		// JS interfaces must be in place before the first load, and initData reads the extras
		// above.
		jsCallResult();
		setWebSettings();
		registerReceiver();
		initData();
	}

	@Override
	public void initActionBar() {
		
	}
}
