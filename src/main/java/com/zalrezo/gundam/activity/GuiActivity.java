/*
 * Runs the launch splash screen: it does one-time startup setup, asks the server for a welcome
 * image, shows it under a 3-2-1 countdown, then opens a deep-link target or the main index screen.
 * Control moves through mHandler message codes: 1 (or 10) starts the countdown at "3", 9 shows the
 * default logo and joins the countdown at "2", and 4 calls toHome. handlerTimeOut is armed for 3.5
 * s in onCreate, and every mHandler case cancels it; if it fires first, it unregisters the
 * receiver and drops the pending countdown steps. Tapping the image opens its ad, and the skip
 * button calls toHome at once.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.application.CrashHandler;
import com.zalrezo.gundam.fengwo.bean.XBYOrderInfo;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ShuJuMaiDianManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.model.request.WelcomeRequestInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.db.FengwoOrmLiteOpenHelper;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.tools.push.manager.UMMpushManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.mobileanjian.ipc.stuff.AppAttr;
import com.zalrezo.util.SharepreferenceUtil;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 开机动画
 * 
 */
public class GuiActivity extends BaseActionbarActivity {

	private static boolean mark = true;
	private ActivityHttpHelper mGetWelcomeImg;
	/**
	 * Holds the whole response from the welcome request; mWelcomeInfo is the single image item
	 * picked from its list for this launch.
	 */
	private WelcomeImgInfo mWelcomeImgInfo;
	private WelcomeImgInfo mWelcomeInfo;
	private RippleView mLlayBackTime;
	private RelativeLayout mRlayPass, mRlayBombg, mGuiActivity;// 头部、底部、根布局
	private TextView tvBackTime;// 倒计时文本
	private ImageView ivWelcome;// 背景

	private BaseApplication application;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			CLog.i(CLog.class.getSimpleName(), "handleMessage --- " + msg.what);
			switch (msg.what) {
			case 1:
				removeTimeoutHandler();
				tvBackTime.setText("3");
				mHandler.sendEmptyMessageDelayed(2, 1000);
				break;
			case 2:
				removeTimeoutHandler();
				tvBackTime.setText("2");
				mHandler.sendEmptyMessageDelayed(3, 1000);
				break;
			case 3:
				removeTimeoutHandler();
				tvBackTime.setText("1");
				mHandler.sendEmptyMessageDelayed(4, 1000);
				break;
			case 4:
				removeTimeoutHandler();
				tvBackTime.setText("0");
				toHome();
				break;
			// Code 9 goes to step 2 after only 500 ms: the default logo appears at t=0, "2" at 0.5
			// s, "1" at 1.5 s and toHome runs at 2.5 s.
			case 9:
				removeTimeoutHandler();
				showImgNoAct();
				mHandler.sendEmptyMessageDelayed(2, 500);
				break;
			case 10:
				removeTimeoutHandler();
				tvBackTime.setText("3");
				mHandler.sendEmptyMessageDelayed(2, 1000);
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Fires only if mHandler has handled no message within 3.5 s of onCreate; removeHandlerMsg
	 * clears codes 1 to 4 but leaves 9 and 10.
	 */
	Handler handlerTimeOut = new Handler() {
		public void handleMessage(android.os.Message msg) {
			CLog.i(CLog.class.getSimpleName(), "handlerTimeOut --- 1");
			unRegisterReceive();
			removeHandlerMsg();
			CLog.i(CLog.class.getSimpleName(), "handlerTimeOut --- 2");
			super.handleMessage(msg);
		};
	};

	/**
	 * 移除handler.
	 */
	private void removeTimeoutHandler() {
		// handlerTimeOut only ever receives code 1 in this class, so removing code 1 cancels the
		// whole timeout.
		if (handlerTimeOut != null && handlerTimeOut.hasMessages(1)) {
			handlerTimeOut.removeMessages(1);
		}
	}

	private View.OnClickListener ivWelcomeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Stops the countdown first, so step 4 does not also run toHome after the ad target
			// opens; the tag holds the WelcomeImgInfo set in uiDataSuccess.
			removeHandlerMsg();
			UMManager.getInstance().onEvent(GuiActivity.this, "WelcomeGuangGaoTongJi");
			WelcomeImgInfo welcomeInfo = (WelcomeImgInfo) v.getTag();
			new AdOnClick().adonClick(GuiActivity.this, welcomeInfo, 1);
			finish();
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gui);
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 1");
		BaseApplication.getInstance().initParamsForGui();
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 2");
		application = (BaseApplication) getApplication();// 获取application
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 3");
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(application);
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 4");

		// 获取当前版本名称，并保存
		String appVersionName = UpDateVersionUtil.getPackageVersionName(BaseApplication.getInstance(), BaseApplication.getInstance()
				.getPackageName());
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 5");
		SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, appVersionName);
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 6");

		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 8");
		registerReceive();
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 9");
		// Arms the startup timeout; any mHandler countdown message handled before 3.5 s cancels
		// it.
		handlerTimeOut.sendEmptyMessageDelayed(1, 3500);

		// 设置应用名称
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 10");
		AppAttr.setAppName(getResources().getString(R.string.app_my_name));
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 11");

		// 用于友盟推送
		UMMpushManager.getInstance().addActivityPush(this);

		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 13");
		// Creates the order table through the ORMLite helper only when it is missing, so repeated
		// launches keep existing rows; a failure is only logged and startup continues.
		try {
			CLog.i(CLog.class.getSimpleName(), "guiActivity --- 14");
			// 数据库
			TableUtils.createTableIfNotExists(OpenHelperManager.getHelper(BaseApplication.getInstance(), FengwoOrmLiteOpenHelper.class)
					.getConnectionSource(), XBYOrderInfo.class);
			CLog.i(CLog.class.getSimpleName(), "guiActivity --- 18");
			CLog.i(CLog.class.getSimpleName(), "guiActivity --- 15");
		} catch (Exception e) {
			CLog.i(CLog.class.getSimpleName(), "guiActivity --- 16");
			e.printStackTrace();
			CLog.i(CLog.class.getSimpleName(), "guiActivity --- 17");
		}
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 7");
		// The welcome request starts 1 s later and uses mGetWelcomeImg, so initData must have
		// built it before this runs.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// 上传软件启动的打点数据
				CLog.i(CLog.class.getSimpleName(), "guiActivity --- 12");
				ShuJuMaiDianManager.getInstance().ShuJuMaiDian_RJQD(application, 1);
				getWelcomeImg();
			}
		}, 1000);
	}

	@Override
	public void initData() {
		saveStartAppNums();
		// 获取欢迎页
		mGetWelcomeImg = new ActivityHttpHelper(new IUIDataListener() {
			@Override
			public void uiDataSuccess(Object arg0) {
				try {
					@SuppressWarnings("unchecked")
					ResultWrapper<WelcomeImgInfo> rsp = (ResultWrapper<WelcomeImgInfo>) arg0;
					/**
					 * 请求欢迎页成功后，下载图片，否则显示默认页
					 */
					if (rsp != null && rsp.getCode() == 1 && rsp.getData() != null) {
						// Picks one item per launch in rotation: the stored "GetWelcomeV6" counter
						// modulo the list size chooses it, and index+1 is saved. For example, 3
						// images and a stored 5 give index 2 and save 3, so the next launch shows
						// item 0. A null or empty list leaves mWelcomeInfo unchanged.
						mWelcomeImgInfo = rsp.getData();
						// 当前轮播图数据
						if (mWelcomeImgInfo.getImgList() != null && !mWelcomeImgInfo.getImgList().isEmpty()) {
							// 轮播图数量
							int size = mWelcomeImgInfo.getImgList().size();
							// 获取当前下标
							int curWelImgIndex = SharepreferenceUtils.getSharedPreferencesToInt("GetWelcomeV6", 0);
							// 获取当前应下载下标
							int index = curWelImgIndex % size;
							// 从轮播图数据中获取当前项
							mWelcomeInfo = mWelcomeImgInfo.getImgList().get(index);
							// 重新设置下标
							SharepreferenceUtils.setSharePreferencesToInt("GetWelcomeV6", ++index);
						}
						// When an item is chosen, the white background and the bottom bar are
						// shown and the image becomes clickable; the countdown starts only from
						// downloadWelImg's callbacks.
						if (mWelcomeInfo != null) {
							mGuiActivity.setBackgroundColor(Color.WHITE);
							mRlayBombg.setVisibility(View.VISIBLE);
							ivWelcome.setTag(mWelcomeInfo);
							ivWelcome.setOnClickListener(ivWelcomeListener);
							downloadWelImg(mWelcomeInfo);
						} else {
							// With nothing to show, the cached welcome-image folder is deleted and
							// code 9 switches to the default logo.
							mRlayBombg.setVisibility(View.GONE);
							Util.DeleteFolder(application.getWelcomeImgPath(GuiActivity.this));
							mHandler.sendEmptyMessage(9);
						}
					} else {
						// Any result code other than 1, or an empty data field, also falls back to
						// the default logo.
						mHandler.sendEmptyMessage(9);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void uiDataError(VolleyError arg0) {
				// A failed request shows the default image and starts the countdown.
				mHandler.sendEmptyMessage(9);
				arg0.printStackTrace();
			}
		}, new IAnalysisJson() {
			@Override
			public Object getData(String arg0) {
				// The anonymous TypeToken keeps the generic type, so Gson builds
				// ResultWrapper<WelcomeImgInfo>, the type that uiDataSuccess casts back to.
				return HttpUtil.dataSwitch(arg0, new TypeToken<ResultWrapper<WelcomeImgInfo>>() {
				});
			}
		});
	}

	/**
	 * 下载啟動圖片
	 */
	private void downloadWelImg(final WelcomeImgInfo info) {
		// The touming drawable is the placeholder. Both the failure and the completion callbacks
		// start the countdown with code 1 and show the header, so a failed download still ends in
		// toHome.
		ImageLoader.getInstance().displayImage(info.getImgPath(), ivWelcome, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming),
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String arg0, View arg1) {
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
						mHandler.sendEmptyMessage(1);
						mRlayPass.setVisibility(View.VISIBLE);
					}

					// 当资源路径对应得图片存在并下载完成的时候自动执行的方法
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void onLoadingComplete(String arg0, View arg1, Bitmap loadedImage) {
						// The bitmap goes into the background and the foreground is reset to
						// touming, so the downloaded picture is what shows. setBackground exists
						// only from API 16, so setBackgroundDrawable is used below that level.
						Drawable drawable = new BitmapDrawable(loadedImage);
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							ivWelcome.setBackgroundDrawable(drawable);
							ivWelcome.setImageResource(R.drawable.touming);
						} else {
							ivWelcome.setBackground(drawable);
							ivWelcome.setImageResource(R.drawable.touming);
						}
						mRlayPass.setVisibility(View.VISIBLE);
						mHandler.sendEmptyMessage(1);
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}
				});
	}

	/**
	 * 记录应用启动次数
	 */
	private void saveStartAppNums() {
		// Reads, increments and writes back the launch count in the "data_file" preferences,
		// starting from 0 when the key is absent.
		int nums = SharepreferenceUtil.getSharePreInt(GuiActivity.this, "data_file", "start_app_nums", 0);
		nums++;
		SharepreferenceUtil.putSharePreInt(GuiActivity.this, "data_file", "start_app_nums", nums);
	}

	@Override
	public void initListener() {
		mLlayBackTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Navigates first, then cancels the countdown and the timeout, so step 4 cannot
				// call toHome a second time.
				toHome();
				removeHandlerMsg();
				removeTimeoutHandler();
				finish();
			}
		});
	}

	@Override
	public void initView() {
		application = (BaseApplication) getApplication();
		// 动画背景
		ivWelcome = (ImageView) findViewById(R.id.img_welcome);
		// 倒计时
		tvBackTime = (TextView) findViewById(R.id.tv_back_time);
		mLlayBackTime = (RippleView) findViewById(R.id.llay_back_time);
		// 活动页头部
		mRlayPass = (RelativeLayout) findViewById(R.id.common_head_index);
		// 活动页底部
		mRlayBombg = (RelativeLayout) findViewById(R.id.rlay_welcome_bottom_def);
		// 根布局
		mGuiActivity = (RelativeLayout) findViewById(R.id.gui_activity);
	}

	/**
	 * 接受到广播后的处理
	 */
	@SuppressWarnings("unused")
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@Override
	public void initActionBar() {
	}

	@Override
	public void onResume() {
		super.onResume();
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 21");
		// 统计页面
		MobClickManager.onPageStart(getClass().getSimpleName());
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 22");
	}

	@Override
	public void onPause() {
		super.onPause();
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 23");
		// 统计页面
		MobClickManager.onPageEnd(getClass().getSimpleName());
		CLog.i(CLog.class.getSimpleName(), "guiActivity --- 24");
	}

	/**
	 * 显示默认图
	 */
	private void showImgNoAct() {
		try {
			// The default logo screen hides both the header and the bottom bar; it is reached
			// through code 9.
			ivWelcome.setBackgroundResource(R.drawable.gui_logo_top);
			// 底部介绍顶部链接、主要是否消失
			mRlayPass.setVisibility(View.GONE);
			// 底部默认是否消失
			mRlayBombg.setVisibility(View.GONE);
			Log.i(GuiActivity.class.getSimpleName(), "6 --- nomal");
		} catch (Exception e) {
			Log.i(GuiActivity.class.getSimpleName(), "5 --- error");
			e.printStackTrace();
		}
	}

	// 返回键直接退出应用，其余按键交给父类处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Ends the whole process rather than only finishing this activity.
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void toHome() {
		try {
			// 接受pu跳转
			String AuthorId = getResources().getString(R.string.AuthorId);
			String TopicId = getResources().getString(R.string.TopicId);
			String SpecialId = getResources().getString(R.string.SpecialId);
			if (!"-1".equals(AuthorId) || !"-1".equals(TopicId) || !"-1".equals(SpecialId)) {
				// 说明需要跳转的页面，再跳转
				// 获取处理的类型，情况分为三种
				// 1、AuthorId !="-1"，且firstOpenFWDTB_ZuoZhe=1，则跳到对应的对应作者列表页面。
				int _firstOpenFWDTB_ZuoZhe = SharepreferenceUtils.getSharedPreferencesToInt("firstOpenFWDTB_ZuoZhe", 1);
				if (_firstOpenFWDTB_ZuoZhe == 1 && AuthorId != null && !"-1".equals(AuthorId) && AuthorId.trim().length() > 0) {
					// 打开对应id的作者的列表同时设置_firstOpenFWDTB_ZuoZhe=0
					UserInfo infoBean = new UserInfo();
					long authorID = Long.parseLong(AuthorId.trim());
					infoBean.setUserID(authorID);
					infoBean.setFromWhere(1);
					IntentUtil.toTwitterListActivity(GuiActivity.this, infoBean);
					SharepreferenceUtils.setSharePreferencesToInt("firstOpenFWDTB_ZuoZhe", 0);
					finish();
				}
				// 2、TopicId !="-1" ，且firstOpenFWDTB_huati=1，则跳到对应ID的话题详情页面
				else {
					int _firstOpenFWDTB_huati = SharepreferenceUtils.getSharedPreferencesToInt("firstOpenFWDTB_huati", 1);
					if (_firstOpenFWDTB_huati == 1 && TopicId != null && !"-1".equals(TopicId) && TopicId.trim().length() > 0) {
						// 打开对应id的话题详情页面同时设置_firstOpenFWDTB_huati=0
						long topicID = Long.parseLong(TopicId.trim());
						IntentUtil.toSearchForTopicResultActivity(GuiActivity.this, topicID, 1);
						SharepreferenceUtils.setSharePreferencesToInt("firstOpenFWDTB_huati", 0);
						finish();
					} else {
						// 3、SpecialId !="-1" 且firstOpenFWDTB_zhuanti=1，则跳到对应ID的专题详情页面。
						int _firstOpenFWDTB_ZhunTi = SharepreferenceUtils.getSharedPreferencesToInt("firstOpenFWDTB_zhuanti", 1);
						if (_firstOpenFWDTB_ZhunTi == 1 && SpecialId != null && !"-1".equals(SpecialId) && SpecialId.trim().length() > 0) {
							// 打开对应id的专题详情页面同时设置_firstOpenFWDTB_zhuanti=0
							long specialID = Long.parseLong(SpecialId.trim());
							IntentUtil.toStidPage(GuiActivity.this, specialID, 1);
							SharepreferenceUtils.setSharePreferencesToInt("firstOpenFWDTB_zhuanti", 0);
							finish();
						} else {
							// 否则跳转至首页
							toIndexPage();
						}
					}
				}

			} else {
				toIndexPage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 跳至首页
	private void toIndexPage() {
		// The main activity receives the class name of IndexListView as the view to show.
		String toViewName = IndexListView.class.getName();
		IntentUtil.toGunDamMainActivity(GuiActivity.this, toViewName);
		finish();
	}

	/**
	 * 移除handler中的数据
	 */
	private void removeHandlerMsg() {
		try {
			// Removes only countdown codes 1 to 4; a pending code 9 or 10 stays queued.
			if (mHandler.hasMessages(1)) {
				mHandler.removeMessages(1);
			}
			if (mHandler.hasMessages(2)) {
				mHandler.removeMessages(2);
			}
			if (mHandler.hasMessages(3)) {
				mHandler.removeMessages(3);
			}
			if (mHandler.hasMessages(4)) {
				mHandler.removeMessages(4);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getWelcomeImg() {
		try {
			CLog.i(CLog.class.getSimpleName(), "getWelcomeImg --- 1");
			// Builds the GET URL from the logged-in user id through toPrames and sends it with the
			// shared timeout; the reply arrives in the listener built in initData.
			WelcomeRequestInfo welcomeRequest = new WelcomeRequestInfo();
			welcomeRequest.setUserID(LoginManager.getInstance().getUid());
			String prames = welcomeRequest.toPrames();
			String getUrl = "http://api.example/api/GetWelcomeV6?";
			String url = getUrl + prames;
			CLog.sysout("欢迎页URL=" + url);
			mGetWelcomeImg.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
			CLog.i(CLog.class.getSimpleName(), "getWelcomeImg --- 2");
		} catch (Exception e) {
			CLog.i(CLog.class.getSimpleName(), "getWelcomeImg --- 3");
			e.printStackTrace();
		}
		CLog.i(CLog.class.getSimpleName(), "getWelcomeImg --- 4");
	}

	public Handler getmHandler() {
		return mHandler;
	}

	private void registerReceive() {
		try {
			IntentFilter intentFilter = new IntentFilter();
			// Listens for the welcome-image download-done action; a registration error is only
			// logged.
			intentFilter.addAction(MyValues.getInstance().WELCOME_IMG_DOWNLOAD_DONE);
			registerReceiver(receiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void unRegisterReceive() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
		// registered. That happens when onDestroy runs after handlerTimeOut has already
		// unregistered it, and the catch absorbs it.
		try {
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the request and clears the queued messages, so neither the response callback nor
		// step 4's toHome runs against the destroyed activity.
		unRegisterReceive();
		if (mGetWelcomeImg != null) {
			mGetWelcomeImg.stopRequest();
		}
		removeHandlerMsg();
		removeTimeoutHandler();
		super.onDestroy();
	}
}
