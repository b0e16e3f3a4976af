/*
 * Runs the app's main screen: a frame holding five stacked content views, a row of bottom tabs
 * that picks one of them, and a left drawer menu. A tab click or an intent extra naming a view
 * class goes through changeShowViewAndTab. That method shows the matching view, hides the rest,
 * marks its tab, sends a module check request and, for the home list, schedules ad pop-ups through
 * ADManager. The chosen class is written back into the intent so that onStart and onNewIntent
 * reopen it, and the static nowPage tells the ad code which page is current. Receivers registered
 * in onStart and the EventBus handlers update red points, the home list and the ad pop-ups. While
 * the bottom bar shows, two back presses within three seconds call onKillProcess and finish.
 */
package com.zalrezo.gundam.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.enums.AdTypeEnum;
import com.zalrezo.gundam.fengwo.appmarket.view.AppMarketView;
import com.zalrezo.gundam.fengwo.contract.GunDamActivityContract;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.model.UpdateMainVersionModel;
import com.zalrezo.gundam.fengwo.presenter.GunDamMainActivityPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.IntentUtil;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.LoadingAppDialog;
import com.zalrezo.gundam.fengwo.rootview.FreeRootView;
import com.zalrezo.gundam.fengwo.ui.fragment.LeftMenuFragment;
import com.zalrezo.gundam.fengwo.ui.view.BottomTabItemView;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.HomeListener;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ShuJuMaiDianManager;
import com.zalrezo.gundam.manager.alarmtask.AlarmTaskManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.OnOffSetResult;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.HomeRequestInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataConstant;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.event.UpdateHookEvent;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.tools.preparadata.bean.HomeShortcuts;
import com.zalrezo.gundam.tools.reyun.RYManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.HookUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.version.VersionManager;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInBottom;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInRight;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.mobileanjian.ipc.IpcService;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.helper.AppManager;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GunDamMainActivity extends BaseLocalActionbarActivity implements
		ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, GunDamActivityContract.IView {

	/**
	 * Bundle key under which onSaveInstanceState stores whatPage.
	 */
	private final static String INDEX_KEY = "index_key";
	/**
	 * Two home tab taps less than 700 ms apart scroll the home list back; see doubleClick.
	 */
	private static final long DOUBLE_TIME_INTERVAL = 700;
	/**
	 * Back presses further apart than 3000 ms only show the exit toast again; see eixt.
	 */
	private final static long EXIT_APP_TIME_INTERVAL = 3000;

	/**
	 * Page code shared with the ad code: 1 home, 2 app market, 3 VIP, 4 one-key daily. showAd sets
	 * it to its mark and changeShowViewAndTab sets it to the page opened; opening the free root
	 * view leaves it unchanged.
	 */
	public static int nowPage = 0;
	public static boolean isNewVersion = false;
	public static boolean isNewVersion2 = false;
	private FrameLayout mainFraly;
	private DrawerLayout mDrawerLayout;
	private DrawerLayout.DrawerListener mListener;
	private RelativeLayout mRlayBottom;

	/**
	 * Parallel lists filled by initViewAndTab: the view at index i belongs to the tab at the same
	 * index. changeShowViewAndTab reads tabs.get(i) for every index of views, so both lists must
	 * keep five entries in the same order.
	 */
	private List<View> views;
	private List<View> tabs;
	private HomeListener homeListener;
	private ActivityHttpHelper mActivityHttpHelper;
	private UpdateMainVersionModel model;
	private BottomTabItemView tabVip;
	private BottomTabItemView tabGame;
	private BottomTabItemView tabAppMarket;
	private BottomTabItemView tabHome;
	private View tabAppFreeroot;

	private List<HomeShortcuts> homeShortcutsList;
	private YDLhookView ydlView;
	private GunDamMainActivityPresenter mGundamMainActivityPresenter;

	public static boolean isCheckHome = false;
	/**
	 * Index into views of the view last chosen by changeShowViewAndTab; doubleClick's parameter of
	 * the same name hides this field inside that method.
	 */
	private int whatPage;
	/**
	 * Registered in onStart and released in onDestroy. It casts views.get(0), so it relies on the
	 * home list staying first in views.
	 */
	BroadcastReceiver exitUserReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The user changed (login screen closed): the title avatar and the red point depend on it.
			((IndexListView) views.get(0)).setTitle();
			setShowPushRedPoint(SharepreferenceUtils.getSharedPreferencesToBoolean("pushRedPointHasShow", false));
		}

	};
	/**
	 * Replaced by a new Handler on each showAd call that gets past its early returns.
	 */
	private Handler outTomeShowAdHandler;
	private BaseApplication application;

	/** 上次点击返回按键时间 **/
	private long clickBackTime = 0l;

	/** 上次单击VIP */
	private long clickOneTime = 0l;
	/** 模块ID */
	private int[] modelID = { 1001, 1003, 1002, 1004 };
	/**
	 * Set from FreeRootDelEvent. While it is true, the back key collapses the free root delete
	 * state instead of running the exit check.
	 */
	private boolean isShowFreeRootDel;

	/**
	 * Runs the installed-app collection and the launch data upload on a new thread so neither
	 * blocks the UI thread. The try covers only creating and starting the thread, not errors
	 * thrown inside run.
	 */
	public void initDataBackground() {
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					CollectDataManager.getInstance().requestPhoneInstallApp(GunDamMainActivity.this);
					// 首页启动数据上传
					ShuJuMaiDianManager.getInstance().initHttpRequest(GunDamMainActivity.this);
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化侧滑栏
	 */
	private void initSlidingMenu() {
		// replace, not add, so a second call still leaves a single LeftMenuFragment in the drawer
		// container.
		LeftMenuFragment leftMenuFragment = new LeftMenuFragment();
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.leftmenu_frameLayout, leftMenuFragment);
		transaction.commit();
	}

	/**
	 * Does nothing before initView has found the drawer, or when the left drawer is already
	 * closed.
	 */
	public void closeSlidingMenu() {
		if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawers();
		}
	}

	/**
	 * The listener is kept only so onDestroy can remove it. A second call adds another listener
	 * and overwrites the field, so only the last one is removed there. Before initView has found
	 * the drawer, the call is ignored.
	 */
	public void setSlidingMenuOpenListener(DrawerLayout.DrawerListener mListener) {
		if (mDrawerLayout != null) {
			this.mListener = mListener;
			mDrawerLayout.addDrawerListener(mListener);
		}
	}

	/**
	 * Builds the module check query from the current user's id and name and the given module id,
	 * then sends it as a GET through mActivityHttpHelper, whose reply is handled in initData. Any
	 * exception while building or sending is printed and the request is dropped.
	 */
	private void HomeRequest(int modelid) {
		HomeRequestInfo info = new HomeRequestInfo();
		info.setUserID(LoginManager.getInstance().getUid());
		info.setUserName(LoginManager.getInstance().getUserName());
		info.setModelID(modelid);
		try {
			String prames = info.toPrames();
			String baseUrl = "http://app.example/api/CloseSys?";

			String url = baseUrl + prames;
			mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Index 0 is the home list, 1 VIP, 2 the app market, 3 the one-key daily view and 4 free root,
	 * matching tabHome, tabVip, tabAppMarket, tabGame and tabAppFreeroot. This must run
	 * after initView has looked up the tab views, or null entries are added to tabs.
	 */
	private void initViewAndTab() {
		CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- initViewAndTab - 1");
		views = new ArrayList<View>();
		tabs = new ArrayList<View>();

		// Also kept in a field, so that changeShowViewAndTab can reload its data each time the
		// one-key daily view opens.
		ydlView = new YDLhookView(this);
		views.add(new IndexListView(this));
		views.add(new VipView(this));
		views.add(new AppMarketView(this));
		views.add(ydlView);
		views.add(new FreeRootView(this));

		tabs.add(tabHome);
		tabs.add(tabVip);
		tabs.add(tabAppMarket);
		tabs.add(tabGame);
		tabs.add(tabAppFreeroot);

		for (View view : views) {
			mainFraly.addView(view);
		}

		// All views start hidden; onStart then picks the one to show.
		for (View view : views) {
			view.setVisibility(View.GONE);
		}

		CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- initViewAndTab - 2");
	}

	@Override
	public void initListener() {
		tabHome.setOnClickListener(this);
		tabVip.setOnClickListener(this);
		tabAppMarket.setOnClickListener(this);
		tabGame.setOnClickListener(this);
		tabAppFreeroot.setOnClickListener(this);
	}

	@Override
	public void initView() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mainFraly = (FrameLayout) findViewById(R.id.main_ly);
		mRlayBottom = (RelativeLayout) findViewById(R.id.foot_rly);

		tabVip = (BottomTabItemView) findViewById(R.id.tab_vip);
		tabAppMarket = (BottomTabItemView) findViewById(R.id.tab_app_market);
		tabGame = (BottomTabItemView) findViewById(R.id.tab_game);
		tabHome = (BottomTabItemView) findViewById(R.id.tab_home);
		tabAppFreeroot = findViewById(R.id.tab_app_freeroot);
		initViewAndTab();
		// Restores the red point state stored by the PushEvent handler; setShowPushRedPoint
		// applies it only for a logged-in user.
		boolean pushRedPointHasShow = SharepreferenceUtils.getSharedPreferencesToBoolean("pushRedPointHasShow", false);
		setShowPushRedPoint(pushRedPointHasShow);
		mGundamMainActivityPresenter = new GunDamMainActivityPresenter(this);
		mGundamMainActivityPresenter.loadBottomTabsData();
	}

	/**
	 * 根据配置文件数据设置
	 */
	public void setBottomDataByPreData(List<HomeShortcuts> bottomTabInfos) {
		CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- setBottomDataByPreData - 1");
		// The bar is hidden while the tabs change and shown again at the end, even for a null
		// list. TargetType 6 fills and shows the home tab and 7 the VIP tab; other types are
		// skipped, and for a repeated type the last entry wins.
		mRlayBottom.setVisibility(View.GONE);
		if (bottomTabInfos != null) {
			for (HomeShortcuts info : bottomTabInfos) {
				if (info.TargetType == 6) {
					tabHome.setHomeShortcuts(info);
					tabHome.setVisibility(View.VISIBLE);
					Log.d("BottomDataByPreData", "6首页");
				}

				else if (info.TargetType == 7) {
					tabVip.setHomeShortcuts(info);
					tabVip.setVisibility(View.VISIBLE);
					Log.d("BottomDataByPreData", "7Vip专享");
				}

			}
		}
		CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- setBottomDataByPreData - 2");
		mRlayBottom.setVisibility(View.VISIBLE);
	}

	@Override
	public void initActionBar() {

	}

	@Override
	public void onBackPressed() {
		// 当免费root权限删除状态是展开时，点击返回键隐藏状态
		if(isShowFreeRootDel) {
			isShowFreeRootDel = false;
			IntentUtil.toLocalBroadcastForAppAdd(3,null);
		}else {
			// While the bar shows, back goes to the exit check; otherwise it returns this activity
			// to the home list view.
			if (showBottomBar)
				eixt();
			else
				com.zalrezo.gundam.utils.IntentUtil.toGunDamMainActivity(GunDamMainActivity.this, IndexListView.class.getName());
		}
	}

	/**
	 * Two presses within 3000 ms exit. For example, a press at t=0 records the time and shows the
	 * toast, and a press at 2500 ms exits. A press at 3500 ms instead shows the toast again and
	 * restarts the window at 3500.
	 */
	private void eixt() {
		if (clickBackTime == 0l) {
			clickBackTime = System.currentTimeMillis();
			ToastUtil.showToast(BaseApplication.getInstance(),
					getResources().getString(R.string.common_message_exit_app));
		} else {
			long nowTime = System.currentTimeMillis();
			if ((nowTime - clickBackTime) > EXIT_APP_TIME_INTERVAL) {
				clickBackTime = nowTime;
				ToastUtil.showToast(BaseApplication.getInstance(),
						getResources().getString(R.string.common_message_exit_app));
			} else {

				// A failure to pause the download must not stop the exit, so it is only printed.
				try {
					stopGJBDownLoad();// apk下载的时候
				} catch (Exception e) {
					e.printStackTrace();
				}
				BaseApplication.getInstance().currentIsTempRoot = true;
				ShuJuMaiDianManager.getInstance().ShuJuMaiDian_RJQD(this, 0);
				SharepreferenceUtils.setSharedPreferencesToString("uploadStatus", "end");
				BaseApplication.getInstance().onKillProcess();
				finish();

			}
		}
	}

	/**
	 * 在apk下载未停止的时候调用apk下载停止
	 */
	private void stopGJBDownLoad() {
		// Looks up the download task under the logged-in user's id as a string. When no user is
		// logged in, or no task exists under that id, nothing is paused.
		if (LoginManager.getInstance().isLogin()) {
			BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(),
					"" + LoginManager.getInstance().getUid());
			if (info != null) {
				BaseDownloadOperate.pauseDownloadTask(BaseApplication.getInstance(), info);
			}
		}
	}

	/**
	 * The first tap only records its time. For example, a tap at 500 ms (within 700) scrolls the
	 * view, while a tap at 900 ms instead restarts the window at 900. After a scroll clickOneTime
	 * is kept, so a third tap within 700 ms of the first scrolls again. The view must implement
	 * SmoothToIndexCallBack, or the cast fails.
	 */
	private void doubleClick(int whatPage) {
		if (clickOneTime == 0l) {
			clickOneTime = System.currentTimeMillis();
		} else {
			long nowTime = System.currentTimeMillis();
			if ((nowTime - clickOneTime) > DOUBLE_TIME_INTERVAL) {
				clickOneTime = nowTime;
			} else {
				((SmoothToIndexCallBack) views.get(whatPage)).smoothScrollToIndex();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only collect_tx with no logged-in user goes to login. Every other id goes to the switch,
		// including collect_tx when a user is logged in, where collect_tx matches no case.
		if (v.getId() == R.id.collect_tx && !LoginManager.getInstance().isLogin()) {
			com.zalrezo.gundam.utils.IntentUtil.toLoginChangeActivity(GunDamMainActivity.this);
		} else {
			switch (v.getId()) {
			case R.id.tab_home:
				// Values stored per tab: home writes GET_App_below 1 and Get_YDL 0, market writes
				// 3 and 0, and VIP writes Get_YDL 0 only. One-key daily writes Get_YDL 1, and free
				// root and root_layout write Get_YDL 2.
				SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().GET_App_below, 1);
				SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 0);
				closeTouch();
				// Home puts the home ad listener back in place; every other case removes it first.
				setIndexAdListener();
				// Runs before the switch, so a home tap within 700 ms of the previous one scrolls
				// the home list.
				doubleClick(0);
				changeShowViewAndTab(IndexListView.class.getName());
				// Storing the class in the activity's intent makes onStart show the same view when
				// the screen returns.
				getIntent().putExtra("main_view_class_key", IndexListView.class.getName());
				UMManager.getInstance().onEvent(this, "SY000");
				break;
			case R.id.tab_vip:
				removeIndexAdListener();
				closeTouch();
				SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 0);
				// Goes through SkipToMainAcitivityTab4View, which also schedules the ad pop-ups
				// for mark 3.
				SkipToMainAcitivityTab4View();
				getIntent().putExtra("main_view_class_key", VipView.class.getName());
				UMManager.getInstance().onEvent(this, "VIP000");
				break;
			case R.id.tab_app_market:
				SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().GET_App_below, 3);
				SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 0);
				CollectDataConstant.createGuid();
				removeIndexAdListener();
				closeTouch();
				changeShowViewAndTab(AppMarketView.class.getName());
				getIntent().putExtra("main_view_class_key", AppMarketView.class.getName());
				UMManager.getInstance().onEvent(this, "BT000");
				break;
			case R.id.tab_game:
				removeIndexAdListener();
				closeTouch();
				SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 1);
				changeShowViewAndTab(YDLhookView.class.getName());
				getIntent().putExtra("main_view_class_key", YDLhookView.class.getName());
				UMManager.getInstance().onEvent(this, "YGJ000");
				break;
			case R.id.tab_app_freeroot:
				// The tab sets RootViewType to 2 and root_layout sets it to 1; both open the same
				// FreeRootView.
				RootViewType = 2;
				removeIndexAdListener();
				closeTouch();
				SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 2);
				setImgState(true);
				changeShowViewAndTab(FreeRootView.class.getName());
				getIntent().putExtra("main_view_class_key", FreeRootView.class.getName());
				UMManager.getInstance().onEvent(this, "FR000");
				break;
			case R.id.root_layout:
				RootViewType = 1;
				removeIndexAdListener();
				closeTouch();
				SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 2);
				changeShowViewAndTab(FreeRootView.class.getName());
				getIntent().putExtra("main_view_class_key", FreeRootView.class.getName());
				UMManager.getInstance().onEvent(this, "FR000");
				break;
			default:
				break;
			}
		}
	}

	private void setImgState(boolean isSelected) {
	}

	/**
	 * 用于展示广告弹窗
	 */
	@SuppressWarnings("deprecation")
	private void showAd(final int mark) {
		// Any of these returns skips both pop-ups and leaves nowPage unchanged: the hook toast
		// shows, discount or free seconds remain, or the default version is present.
		if (HookUtil.showHookPopToast()) {
			return;
		} else if (LoginManager.getInstance().getDisCountSecond() > 0) {
			return;
		}
		if (LoginManager.getInstance().getFreeSecond() > 0) {
			return;
		}
		if (UpDateVersionUtil.haveFengWoDefaultVersion(this)) {
			return;
		}
		// nowPage takes the mark at once, before the delayed message fires; handleMessage passes
		// mark itself to ADManager.
		nowPage = mark;
		// 展示前先隐藏
		hideAdHomePop();
		outTomeShowAdHandler = new Handler() {
			public void handleMessage(Message msg) {
				// init selects the ad type for this mark and must precede each show: the popup
				// type goes to the bottom window and the floating layer to the right one.
				ADManager.getInstance().init(mark, AdTypeEnum.getIntValue(getString(R.string.popup)));
				ADManager.getInstance().showADPWinBottom(mainFraly, GunDamMainActivity.this);

				ADManager.getInstance().init(mark, AdTypeEnum.getIntValue(getString(R.string.floating_layer)));
				ADManager.getInstance().showADPWinRight(mainFraly, GunDamMainActivity.this);
			}
		};
		if (outTomeShowAdHandler.hasMessages(1)) {
			outTomeShowAdHandler.removeMessages(1);
		}
		// The pop-ups appear 1500 ms later. A hideAdHomePop run before then, such as the one in
		// changeShowViewAndTab when the VIP view opens, does not stop them.
		outTomeShowAdHandler.sendEmptyMessageDelayed(1, 1500);
	}

	/**
	 * Matches claName against each view's class name. The match becomes whatPage, its tab is
	 * selected, and the view comes to the front with its module check and page setup. Every other
	 * tab is deselected.
	 */
	public void changeShowViewAndTab(String claName) {
		CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- changeShowViewAndTab - 1");
		for (int i = 0; i < views.size(); i++) {
			tabs.get(i).setSelected(false);
			View view = views.get(i);
			if (view.getClass().getName().equals(claName)) {
				whatPage = i;
				tabs.get(i).setSelected(true);
				// Choosing the view that already shows only updates tab selection, with no request
				// or reload; the one-key daily view is reloaded even then.
				if (view.getVisibility() == View.VISIBLE && !claName.equals(YDLhookView.class.getName())) {
					continue;
				}
				mainFraly.bringChildToFront(view);
				// Each module the server may close is checked as it opens (modelID by view index).
				if (i < modelID.length) {
					// With modelID {1001, 1003, 1002, 1004}, index 0 (home) sends 1001, 1 (VIP)
					// sends 1003, 2 (market) sends 1002 and 3 (one-key daily) sends 1004. Index 4
					// (free root) sends nothing.
					HomeRequest(modelID[i]);
				}
				if (IndexListView.class.getName().equals(claName)) {
					view.setVisibility(View.VISIBLE);
					setBottomBarShow(true);
					showAd(1);
					closeTouch();
					CollectDataManager.getInstance().onEvent(this, "-1", "-1", "1007");
					UMManager.getInstance().onEvent(this, "首页");
					nowPage = 1;
					((IndexListView) view).setTitle();
				} else if (AppMarketView.class.getName().equals(claName)) {
					view.setVisibility(View.VISIBLE);
					hideAdHomePop();
					setBottomBarShow(true);
					closeTouch();
					UMManager.getInstance().onEvent(this, "福利游戏");
					nowPage = 2;

					((AppMarketView) view).requestData();
				} else if (VipView.class.getName().equals(claName)) {
					view.setVisibility(View.VISIBLE);
					hideAdHomePop();
					setBottomBarShow(true);
					closeTouch();
					UMManager.getInstance().onEvent(this, "VIP专享");
					nowPage = 3;
					((VipView) view).requestData();
				} else if (YDLhookView.class.getName().equals(claName)) {
					view.setVisibility(View.VISIBLE);
					hideAdHomePop();
					setBottomBarShow(true);
					UMManager.getInstance().onEvent(this, "一键日常");
					closeTouch();
					nowPage = 4;
					// Opening this view clears the one-key daily tab red point through the
					// PushEvent handler, which also stores false.
					EventBus.getDefault().post(new GunDamMainActivity.PushEvent(false));
					ydlView.fishFistData();

				} else if (FreeRootView.class.getName().equals(claName)) {
					view.setVisibility(View.VISIBLE);
					hideAdHomePop();
					setBottomBarShow(true);
					closeTouch();
				}

			}else {
				// Each non-matching view is hidden, so a name matching no view hides all of them
				// and leaves no tab selected.
				view.setVisibility(View.GONE);
			}
		}
		CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- changeShowViewAndTab - 2");
	}

	private void hideAdHomePop() {
		ADManager.getInstance().hiddenADPWinRight();
		ADManager.getInstance().hiddenADPWinBottom();
	}

	/**
	 * Read by onBackPressed; always written together with the bar's visibility by
	 * setBottomBarShow.
	 */
	private boolean showBottomBar = true;

	private void setBottomBarShow(boolean showBar) {
		showBottomBar = showBar;
		mRlayBottom.setVisibility(showBar ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onStart() {
		CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- onStart - 1");
		// Cancelled while the screen is visible and set again in onStop.
		AlarmTaskManager.getInstance().cancelAlarmManagerTask(this);
		// Each receiver is paired with its release: install and home key in onStop, exit user in
		// onDestroy.
		installReceiver.registerReceiver(this, new IntentFilter(MyValues.getInstance().INSTALL_APP_RESULT));
		mHomeKeyEventReceiver.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		exitUserReceiver.registerReceiver(this, new IntentFilter(MyValues.getInstance().INDEX_EXIT_USER_RECEIVER));
		String className = getIntent().getStringExtra("main_view_class_key");
		// When the market tab is hidden, a stored market class falls back to the home list, so
		// this method never opens the view of a hidden market tab.
		if (tabAppMarket.getVisibility() == View.GONE) {
			if (AppMarketView.class.getName().equals(className)) {
				className = IndexListView.class.getName();
			}
		}

		// Without a stored class, the home list opens.
		if (className != null) {
			changeShowViewAndTab(className);
		} else {
			changeShowViewAndTab(IndexListView.class.getName());
		}

		com.zalrezo.gundam.utils.IntentUtil.updateUserInfo();
		CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- onStart - 2");
		super.onStart();
	}

	public void openLeftMenu() {
		mDrawerLayout.openDrawer(Gravity.LEFT);
	}

	/**
	 * Locks the drawer closed so the swipe gesture cannot open it; every view switch does this.
	 */
	public void closeTouch() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public void openTouch() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobClickManager.onPause(this);

	}

	@Override
	protected void onStop() {
		// Releases the install and home key receivers registered in onStart; the exit user
		// receiver stays until onDestroy.
		AlarmTaskManager.getInstance().setAlarmManagerTask(this);
		if (installReceiver != null) {
			installReceiver.unregisterReceiver();
		}
		mHomeKeyEventReceiver.unregisterReceiver();
		super.onStop();

	}

	@Override
	public void initData() {
		// Replies are parsed by getData into ResultWrapper<OnOffSetResult> and then passed to
		// uiDataSuccess; errors are only logged.
		mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
			@Override
			public void uiDataError(VolleyError error) {
				CLog.i(GunDamMainActivity.class.getSimpleName(), "CloseSys error: " + error);
			}

			@Override
			public void uiDataSuccess(Object obj) {
				// A module that the server reports closed is announced with its name.
				ResultWrapper<OnOffSetResult> result = (ResultWrapper<OnOffSetResult>) obj;
				// Any other code, missing data or ifOpen value stays silent.
				if (result != null && result.getCode() == 1 && result.getData() != null
						&& result.getData().getIfOpen() == 0) {
					ToastUtil.showToast(BaseApplication.getInstance(), result.getData().getModuleName());
				}
			}
		}, new IAnalysisJson() {
			@Override
			public Object getData(String json) {
				return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<OnOffSetResult>>() {
				});
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls, including the one in onStart, read the new extra.
		setIntent(intent);
		String className = getIntent().getStringExtra("main_view_class_key");
		if (className != null) {
			changeShowViewAndTab(className);
		}
		// The home list is asked to refresh on every new intent, even when no class is given.
		EventBus.getDefault().post(new IndexListViewEvent.UpdateData("TouTiao"));
	}

	@Override
	public void onResume() {
		super.onResume();
		CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- onResume - 1");
		LoadingAppDialog.dismissDialog();
		try {
			// 显示首页的广告
			if (LoginManager.getInstance().getDisCountSecond() <= 0 && LoginManager.getInstance().getFreeSecond() <= 0
					&& nowPage == 1) {
				ADManager.getInstance().init(nowPage, AdTypeEnum.getIntValue(getString(R.string.popup)));
				ADManager.getInstance().showADPWinBottom(mainFraly, this);

				ADManager.getInstance().init(nowPage, AdTypeEnum.getIntValue(getString(R.string.floating_layer)));
				ADManager.getInstance().showADPWinRight(mainFraly, this);
			}

			MobClickManager.onResume(this);
			// A pending login intent is started at most once, because both fields are cleared on
			// either branch.
			if (com.zalrezo.gundam.utils.IntentUtil.mLoginIntent != null && com.zalrezo.gundam.utils.IntentUtil.mLoginStatus) {
				startActivity(com.zalrezo.gundam.utils.IntentUtil.mLoginIntent);
				com.zalrezo.gundam.utils.IntentUtil.mLoginStatus = false;
				com.zalrezo.gundam.utils.IntentUtil.mLoginIntent = null;
			} else {
				com.zalrezo.gundam.utils.IntentUtil.mLoginIntent = null;
				com.zalrezo.gundam.utils.IntentUtil.mLoginStatus = false;
			}
			// isNewVersion2 turns true on the first window focus change. After that, with the
			// default version present, hiding waits 800 ms; otherwise it happens at once.
			if (isNewVersion2 && UpDateVersionUtil.haveFengWoDefaultVersion(this)) {
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						ADManager.getInstance().hideChildToFatherPopWin();
					}
				}.sendEmptyMessageDelayed(1, 800);
			} else {
				ADManager.getInstance().hideChildToFatherPopWin();
			}
			CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- onResume - 2");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		isNewVersion2 = true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(INDEX_KEY, whatPage);
	}

	@Override
	protected void onDestroy() {
		// Releases what onCreate and onStart set up: the drawer and home listeners, the exit user,
		// install and event receivers, and the EventBus registration. The home key receiver was
		// already released in onStop.
		stopService(new Intent(this, IpcService.class));
		RYManager.exitSDK();
		if (mDrawerLayout != null && mListener != null) {
			mDrawerLayout.removeDrawerListener(mListener);
		}
		if (homeListener != null) {
			homeListener.stopWatch();
		}

		exitUserReceiver.unregisterReceiver();

		if (installReceiver != null) {
			installReceiver.unregisterReceiver();
		}

		EventBus.getDefault().unregister(this);

		VersionManager.getInstance(this).onDestory();
		YDLManager.getInstance().isInit = false;
		unregisterReceiver(uMengEventReceiver);
		AppManager.getAppManager().AppExit(GunDamMainActivity.this);
		super.onDestroy();
	}

	/*
	 * 用于首页的弹窗刷新监听
	 */
	private void setIndexAdListener() {
		// Installs a listener only when none is set, so repeated home taps keep the first one.
		// Position 1 is the home page, and a pop-up that is already showing is not shown again.
		if (HookUtil.showHookPopToast()) {
			return;
		}
		try {
			if (ADManager.getInstance().getAdRefreshSuccess() == null)
				ADManager.getInstance().setAdRefreshSuccess(new ADManager.AdRefreshSuccess() {

					/*
					 * 展示右侧首页弹窗
					 */
					@Override
					public void showRigAd(IndexADpopwinInRight ad, int postion) {
						if (postion == 1 && !ad.isShowing())// 首页
							ad.showAtLocation(mainFraly, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
					}

					/*
					 * 展示底部首页弹窗
					 */
					@Override
					public void showBotAd(IndexADpopwinInBottom ad, int postion) {
						if (postion == 1 && !ad.isShowing())// 首页
							ad.showAtLocation(mainFraly, Gravity.BOTTOM, 0, 0);
					}

					@Override
					public void showNewAd() {
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 移除首页弹窗的监听
	 */
	private void removeIndexAdListener() {
		// Clears the field and then removes the listener, so pop-ups refreshed while another tab
		// shows are not placed by the home callbacks.
		ADManager.getInstance().setAdRefreshSuccess(null);
		ADManager.getInstance().removeAdRefreshSuccess();
	}

	/**
	 * 跳转到VIP专享界面
	 */
	public void SkipToMainAcitivityTab4View() {
		// The ads for mark 3 are scheduled before the switch; showAd delays them by 1500 ms.
		removeIndexAdListener();
		showAd(3);
		changeShowViewAndTab(VipView.class.getName());
	}

	/**
	 * 设置推送红点出现隐藏
	 * 
	 * @param showPushRedPoint
	 *            true为出现，false为消失
	 */
	public void setShowPushRedPoint(boolean showPushRedPoint) {
		// When logged out, the red point is left as it is; the stored value is applied by a later
		// call made while logged in, such as from exitUserReceiver.
		if (LoginManager.getInstance().isLogin()) {
			if (tabGame != null) {
				tabGame.setRedPoint(showPushRedPoint);
			}
		}
	}

	public void onEventMainThread(IndexListViewEvent.ShowRedDialog event) {
	}

	/**
	 * Posted with false when the one-key daily view opens.
	 */
	public static class PushEvent {
		private boolean showRedPoint;

		public PushEvent(boolean showRedPoint) {
			this.showRedPoint = showRedPoint;
		}

		public boolean isShowRedPoint() {
			return showRedPoint;
		}

		public void setShowRedPoint(boolean showRedPoint) {
			this.showRedPoint = showRedPoint;
		}

	}

	/**
	 * 处理推送消息亮红点逻辑
	 */
	public void onEventMainThread(PushEvent event) {
		// Stored so that initView and exitUserReceiver can restore the same state later.
		boolean showRedPoint = event.isShowRedPoint();
		SharepreferenceUtils.setSharePreferencesToBoolean("pushRedPointHasShow", showRedPoint);
		setShowPushRedPoint(showRedPoint);
	}

	/**
	 * 推送消息显示我的页面我的红点
	 */
	public static class PushMyRedEvent {
		private boolean showRedPoint;

		public PushMyRedEvent(boolean showRedPoint) {
			this.showRedPoint = showRedPoint;
		}

		public boolean isShowRedPoint() {
			return showRedPoint;
		}

		public void setShowRedPoint(boolean showRedPoint) {
			this.showRedPoint = showRedPoint;
		}
	}

	/**
	 * Unlike PushEvent, this value is not stored here, so only the VIP tab's current red point
	 * changes.
	 */
	public void onEventMainThread(PushMyRedEvent event) {
		boolean showRedPoint = event.isShowRedPoint();
		tabVip.setRedPoint(showRedPoint);
	}

	@Override
	public void setBottomTabsData(List<HomeShortcuts> homeShortcuts) {
		homeShortcutsList = homeShortcuts;
		setBottomDataByPreData(homeShortcuts);
		String className = getIntent().getStringExtra("main_view_class_key");
		// Opens the market view only when the market tab is visible, the stored class names it and
		// isVip returns 1; otherwise the current view stays.
		if (tabAppMarket.getVisibility() == View.VISIBLE) {
			if (AppMarketView.class.getName().equals(className)) {
				if (LoginManager.getInstance().isVip() == 1) {
					changeShowViewAndTab(AppMarketView.class.getName());
				}
			}
		}
	}

	@Override
	public Context getCurrentContext() {
		return this;
	}

	/**
	 * 重新获取配置文件数据
	 */
	public void reloadBottomDataDatas() {
		// Uses the prepared tab data when present; otherwise asks the presenter to load it again.
		List<HomeShortcuts> bottomTabInfos = PreparaLoadManager.getInstance().getBottomTabInfos();
		if (bottomTabInfos != null) {
			setBottomDataByPreData(bottomTabInfos);
		} else {
			mGundamMainActivityPresenter.loadBottomTabsData();
		}
	}

	public void onEventMainThread(UpdateHookEvent.UpdateHookInfoEvent event) {
		// Any hook info update brings the one-key daily view forward, reloading it even when it
		// already shows.
		changeShowViewAndTab(YDLhookView.class.getName());
	}

	BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The home key closes the system dialogs: the home ad pop-ups go with them.
			if ("homekey".equals(intent.getStringExtra("reason"))) {
				hideAdHomePop();
			}
		}
	};

	private int RootViewType = 1;
	private HomeShortcuts roothomeShortcuts = null;
	private BroadcastReceiver installReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An installed game changes the download and run buttons of the home list.
			if (intent.getSerializableExtra(MyValues.getInstance().INSTALL_APP_RESULT) != null) {
				EventBus.getDefault().post(new IndexListViewEvent.UpdateData("TouTiao"));
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (BaseApplication) getApplication();
		// EventBus is registered before setContentView runs the init methods; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
		// The base class runs initView, initListener and initData from setContentView.
		setContentView(R.layout.activity_gundam_main);
		initSlidingMenu();
		homeListener = new HomeListener(this);
		homeListener.setOnHomePressedListener(new GunDamMainActivity$4(this));
		homeListener.startWatch();
		// Released in onDestroy; it forwards the event name carried by the broadcast to UMManager.
		uMengEventReceiver.registerReceiver(this, new IntentFilter(Constants.CLOUD_HOOK_UMENG_EVENT));
		// Home is the first tab shown, so its ad pop-ups are listened for from the start.
		setIndexAdListener();
		ADManager.getInstance().getAdList();
		VersionManager.getInstance(this).checkUpdate(false, false);
		// Once the screen is up, a sub version tells of the main version installed beside it.
		model = new UpdateMainVersionModel();
		mainFraly.post(new Runnable() {
			@Override
			public void run() {
				model.showDialog(GunDamMainActivity.this, mainFraly);
			}
		});
		// The background uploads start once the screen has settled.
		new GunDamMainActivity$5(this).sendEmptyMessageDelayed(0, 3000);
	}

	BroadcastReceiver uMengEventReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts without an event extra are ignored.
			String event = intent.getStringExtra("event");
			if (event != null) {
				UMManager.getInstance().onEvent(context, event);
			}
		}
	};

	/**
	 * 免费root权限删除红点状态改变
	 */
	public void onEventMainThread(FreeRootDelEvent event) {
		// Read by onBackPressed to decide whether back collapses the delete state.
		isShowFreeRootDel = event.showDelPoint;
	}

	public static class FreeRootDelEvent {

		private boolean showDelPoint;

		public FreeRootDelEvent(boolean showDelPoint) {
			this.showDelPoint = showDelPoint;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode -1 is Activity.RESULT_OK. Only request code 2 is handled, and a cancelled
		// request does nothing.
		if ((resultCode == -1) && (requestCode == 2)) {
			PXKJScriptBtnRunManager.getInstance().launchTopicApp();
			// 免root首页点的游戏(MainHeaderView)也在这里得到截屏授权
			com.zalrezo.gundam.fengwo.pxkj.tools.common.IntentUtil.toLocalBroadcastForAppLunch(2, null, 0);
		}
	}
}
