package com.zalrezo.gundam.fengwoscript.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJCommonManager;
import com.zalrezo.gundam.fengwoscript.bean.EnginInteraRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.model.manager.SZFloatViewManager;
import com.zalrezo.gundam.fengwoscript.script.model.FWEnginModel;
import com.zalrezo.gundam.fengwoscript.script.model.PXKJEnginModel;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.fengwoscript.ui.ScriptRunView;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.tools.clear.MemoryCleanManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.SharepreferenceUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 脚本处理Service
 * 
 */
public class ScriptService extends Service
{

	/**
	 * The foreground notification is posted under this id, so it stays tied to the service while
	 * it runs.
	 */
	public static final int			NOTIFY_FAKEPLAYER_ID	= 20150512;

	public static final int			RUN_SCRIPT				= 1;																						// 启动脚本

	public static final int			STOP_SCRIPT				= 2;																						// 停止脚本

	public static final int			PAUS_SCRIPT				= 3;																						// 暂停脚本

	public static final int			PXKJ_RUN_SCRIPT			= 4;

	public static final int			PXKJ_UPDATE_PARAMS		= 5;

	public static final int			ENGIN_INIT				= 6;

	public static final int			ENGIN_REQUEST_ROOT		= 7;

	public static final int			PXKJ_REQUEST_PKG		= 8;

	public static final int			PXKJ_REQUEST_PKG_USERID	= 9;

	public static final int			PXKJ_START_TYT			= 10;

	public static final int			PXKJ_STOP_TYT			= 11;

	public static final int			PXKJ_TYT_FLOAT_CHANGE	= 12;

	public static final int			PXKJ_DA_START			= 13;

	public static final int			PXKJ_DA_STOP			= 14;

	public static final int			ENGIN_USER_INIT			= 15;

	public static final int			WHERE_INDEX				= 1001;

	public static final int			WHERE_OTHER				= 1002;

	public static final int			WHERE_DEVELOPER			= 1003;

	public static final int			WHERE_INITFLOAT_FW		= 1004;

	public static final int			WHERE_INITFLOAT_VA		= 1005;

	public static final String		SCRIPTSERVICE_ACTION	= "com.zalrezo.gundam.service.ScriptService";

	// 操作
	public static final String		SCRIPT_SETVICE_KEY		= "script_setvice_key";

	// 游戏的启动来源
	public static final String		SCRIPT_SETVICE_WHERE_KEY		= "script_setvice_where_key";

	public static final String		SCRIPT_SETVICE_PXKJ_PKG_KEY		= "script_setvice_pxkj_pkg_key";

	public static final String		SCRIPT_SETVICE_PXKJ_USERID_KEY	= "script_setvice_pxkj_userid_key";

	public static final String		SCRIPT_SETVICE_ENGIN_USER_INIT	= "script_setvice_engin_user_init";

	/**
	 * 顶部状态信息view
	 */
	private Notification			notification			= null;
	private RemoteViews				contentView				= null;
	/**
	 * 通知栏关闭按钮点击的Action
	 */
	private String					STATUS_BAR_COVER_CLICK_ACTION	= "button_listener" + UUID.randomUUID();

	/**
	 * Guards the PXKJ float setup so it runs once. Only stopPXKJScript resets it.
	 */
	private boolean					isShow					= false;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Foreground setup happens once per service lifetime, not once per start command.
		createRecordingNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// 参数
		int key = intent.getIntExtra(SCRIPT_SETVICE_KEY, 0);
		// A missing key reads as 0, which falls to default and does nothing.
		switch (key)
		{
			case RUN_SCRIPT:
				initScriptFloat(intent, WHERE_INITFLOAT_FW);
				break;
			case STOP_SCRIPT:
				// The grab view is removed before either stop path, whichever one is taken.
				PXKJCommonManager.getInstance().removeFloatGrapTopicView();
				// Float type 1 takes the PXKJ path, which only tears down when no script is
				// running. Any other value stops unconditionally.
				if (CurrOpenAppManager.getInstance().getCurrFloatType() == 1)
					stopPXKJScript();
				else
					stopScript();
				break;
			case PAUS_SCRIPT:
				pauseScript();
				break;
			case PXKJ_RUN_SCRIPT:
				initScriptFloat(intent, WHERE_INITFLOAT_VA);
				break;
			case PXKJ_UPDATE_PARAMS:
				final GameInfo pxkjGameInfo = intent.getParcelableExtra(GameInfo.class.getName());
				CurrOpenAppManager.getInstance().initFromPXKJ(pxkjGameInfo);
				break;
			case ENGIN_INIT:
				CLog.i(ScriptManager.class.getSimpleName(), "ENGIN_INIT");
				ScriptManager.getInstance().initEngin();
				break;
			case ENGIN_REQUEST_ROOT:
				CLog.i(ScriptManager.class.getSimpleName(), "ENGIN_REQUEST_ROOT");
				break;
			case PXKJ_REQUEST_PKG:
				final String pxkj_pacakge = intent.getStringExtra(SCRIPT_SETVICE_PXKJ_PKG_KEY);
				CurrOpenAppManager.getInstance().setVaPKG(pxkj_pacakge);
				break;
			case PXKJ_REQUEST_PKG_USERID:
				final String pkg = intent.getStringExtra(SCRIPT_SETVICE_PXKJ_PKG_KEY);
				// A missing user id is stored as 0.
				final int userId = intent.getIntExtra(SCRIPT_SETVICE_PXKJ_USERID_KEY, 0);
				CurrOpenAppManager.getInstance().setVaPKG(pkg);
				CurrOpenAppManager.getInstance().setAppUserID(userId);
				break;
			case PXKJ_START_TYT:// 找色循环开始
				ScriptManager.getInstance().findColorLoop();
				break;
			case PXKJ_STOP_TYT:// 找色循环停止
				ScriptManager.getInstance().stopColorLoop();
				break;
			case PXKJ_TYT_FLOAT_CHANGE:// 相同浮在窗口的转换
				SZFloatViewManager.getInstance().clearFloatView();
				// Clearing first leaves a single float view after the switch.
				SZFloatViewManager.getInstance().addFloatView(new ScriptRunView(this));
				break;
			case PXKJ_DA_START:
				PXKJCommonManager.getInstance().addFloatGrapTopicView();
				break;
			case ENGIN_USER_INIT:
				final EnginInteraRequestInfo enginInteraInfo = intent.getParcelableExtra(SCRIPT_SETVICE_ENGIN_USER_INIT);
				ScriptManager.getInstance().userEnginInint(enginInteraInfo);
				break;
			default:
				break;
		}
		return START_NOT_STICKY;// 服务被异常关闭后，不自动重启服务
	}

	// 开启脚本，显示找色窗口
	private void initScriptFloat(Intent intent, int TYPE)
	{
		// The engine is initialised before an engine model is set and before executeForFW or
		// executeForPXKJ runs.
		ScriptManager.getInstance().initEngin();
		// 清空登陆信息
		LoginManager.getInstance().clear();
		// 脚本广告需要展示
		SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_config_file", "share_config_script_ad_node", true);
		// 获取请求的class
		Class clz = (Class) intent.getSerializableExtra("class_key");
		// A missing source reads as 0.
		int where = intent.getIntExtra(SCRIPT_SETVICE_WHERE_KEY, 0);
		if (TYPE == WHERE_INITFLOAT_FW)// 找色窗口
		{
			ScriptManager.getInstance().setiEnginModel(new FWEnginModel());
			final SZScriptInfo mFengwoScriptInfo = intent.getParcelableExtra(SZScriptInfo.class.getName());
			final TopicInfo topicInfo = (TopicInfo) intent.getSerializableExtra(TopicInfo.class.getName());
			CurrOpenAppManager.getInstance().executeForFW(this, topicInfo, mFengwoScriptInfo, clz, where);
			// The list holds at most the topic's Package2. When topicInfo is null or the package
			// is empty, it is passed empty.
			List<String> whitePackageList = new ArrayList<String>();
			if (topicInfo != null && !TextUtils.isEmpty(topicInfo.Package2))
			{
				whitePackageList.add(topicInfo.Package2);
			}
			MemoryCleanManager.getInstance().runClearMemory(BaseApplication.getInstance(), whitePackageList);
		}
		else if (TYPE == WHERE_INITFLOAT_VA)
		{
			// A second PXKJ run while the float is shown neither replaces the engine model nor
			// re-executes.
			if (!isShow)
			{
				isShow = true;
				ScriptManager.getInstance().setiEnginModel(new PXKJEnginModel());
				CurrOpenAppManager.getInstance().executeForPXKJ(this, clz, where);
			}
		}
	}

	/**
	 * 顶部图标
	 */
	private void createRecordingNotification()
	{

		try
		{
			// Registered once at creation. stopScript unregisters it.
			onClickReceiver = new android.content.BroadcastReceiver()
			{

				@Override
				public void onReceive(Context context, Intent intent)
				{
					// 判断收到的通知是否是关闭按钮发来的
					if (intent.getAction().equals(STATUS_BAR_COVER_CLICK_ACTION))
					{
						stopScript();
					}
				}
			};
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(STATUS_BAR_COVER_CLICK_ACTION);
			registerReceiver(onClickReceiver, intentFilter);
			Resources res = getResources();
			long when = System.currentTimeMillis();
			notification = new Notification(R.drawable.ic_launcher, res.getString(R.string.app_my_name), when);
			notification.icon = R.drawable.ic_launcher;
			// 常驻通知
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			notification.flags |= Notification.FLAG_NO_CLEAR;
			notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
			// 应用的名字
			contentView = new RemoteViews(getPackageName(), R.layout.my_script_service_view);
			contentView.setImageViewResource(R.id.notification_large_icon, R.drawable.ic_launcher);
			contentView.setImageViewResource(R.id.notification_small_icon, R.drawable.toolclose);
			contentView.setTextViewText(R.id.notification_title, getResources().getString(R.string.app_my_name));
			contentView.setTextViewText(R.id.notification_text, BaseApplication.getInstance().getString(R.string.now_run));
			Date date = new Date();
			// Fields are not zero-padded, so 9:05 shows as "9:5".
			contentView.setTextViewText(R.id.notification_time, date.getHours() + ":" + date.getMinutes());
			notification.contentView = contentView;

			// The action carries a random suffix created per instance, so only this instance's
			// receiver reacts to the close button.
			Intent buttonIntent = new Intent(STATUS_BAR_COVER_CLICK_ACTION);
			PendingIntent pendButtonIntent = PendingIntent.getBroadcast(this, 0, buttonIntent, 0);
			contentView.setOnClickPendingIntent(R.id.notification_small_icon, pendButtonIntent);

			Intent it = new Intent(this, GunDamMainActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(this, R.string.app_my_name, it,
					0);
			notification.contentIntent = contentIntent;

			// Uses the same id as NOTIFY_FAKEPLAYER_ID, so the ongoing notification lasts as long
			// as foreground mode.
			startForeground(NOTIFY_FAKEPLAYER_ID, notification);

		}
		catch (Resources.NotFoundException e)
		{
			// Only a missing resource is caught here. Steps done before it, such as the receiver
			// registration, stay in place.
			e.printStackTrace();
		}
	}

	private android.content.BroadcastReceiver	onClickReceiver;

	/**
	 * PXKJ悬浮窗口关闭
	 */
	public void stopPXKJScript()
	{
		// While a script runs this does nothing and isShow stays true.
		if (!ScriptManager.getInstance().isRunningScript())
		{
			isShow = false;
			stopScript();
		}
	}

	/**
	 * 关闭脚本，移除控件
	 */
	public void stopScript()
	{
		try
		{
			// Unregistering sits inside the try, so a failure here or in onDestory still reaches
			// stopSelf.
			if (onClickReceiver != null)
			{
				unregisterReceiver(onClickReceiver);
			}
			CurrOpenAppManager.getInstance().onDestory();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		stopSelf();
	}

	/**
	 * 暂停脚本
	 */
	public void pauseScript()
	{
		try
		{
			// Only the script is stopped. The service and its notification keep running.
			ScriptManager.getInstance().stopScript();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 到root帮助
	 */
	public void toRootHelp()
	{
		IntentUtil.toOutOfBrowser2(this, "http://roothelp.example/guide");
	}

	/**
	 * 自动完成ROOT攻略过程中使用
	 */
	private void initRootTool()
	{
		initNotification();
		setInfo();
		// setInfo runs first, so the current download state is shown before any broadcast arrives.
		mDownloadReceiver.registerReceiver(this, new IntentFilter("SEND_DOWN_ACTION"));
	}

	BroadcastReceiver	mDownloadReceiver		= new BroadcastReceiver()
														{
															@Override
															public void onReceive(Context context, Intent intent)
															{
																DownloadApkInfo downInfo = (DownloadApkInfo) intent
																		.getSerializableExtra("dowdinfo_key");
																// mInfo must already be set by setInfo. Only
																// broadcasts for the same download URL update the
																// view.
																if (downInfo != null && downInfo.getUrl().equals(mInfo.getDownPath()))
																{
																	showView(downInfo);
																}
															}
														};

	private TopicListInfoResultInfo	mInfo;

	private NotificationManager		nm;

	private Notification			notificationAok;

	private int						notification_id			= 19172439;

	private void initNotification()
	{
		nm = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
		notificationAok = new Notification(R.drawable.ic_launcher,
				BaseApplication.getInstance().getString(R.string.down_loading_root_assistant_now),
				System.currentTimeMillis());
		notificationAok.contentView = new RemoteViews(this.getPackageName(),
				R.layout.desktop_root_tool_view);
		// The maximum of 100 matches the percentage passed from showView.
		notificationAok.contentView.setProgressBar(R.id.pb, 100, 0, false);
		Intent it = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, it, 0);
		notificationAok.contentIntent = contentIntent;
	}

	public void showNotification(int i)
	{
		CLog.d("SHADOW_ZENG", "------------------------------:" + i);
		notificationAok.contentView.setProgressBar(R.id.pb, 100, i, false);
		// An argument equal to notification_id means the install is ready and the notification is
		// cancelled. Any other value is a progress percentage.
		if (i == notification_id)
		{
			// The notification is posted or cancelled through downHandler rather than directly
			// from the caller.
			downHandler.sendEmptyMessage(2);
		}
		else
		{
			downHandler.sendEmptyMessage(1);
		}
	}

	private Handler	downHandler	= new Handler()
								{
									@Override
									public void handleMessage(Message msg)
									{
										super.handleMessage(msg);
										// Message 2 cancels the notification. Any other value
										// posts the current progress.
										if (msg.what == 2)
										{
											nm.cancel(notification_id);
										}
										else
										{
											nm.notify(notification_id, notificationAok);
										}

									}
								};

	public void setInfo()
	{
		mInfo = Util.initUpdate();
		DownloadStatueEnum downloadStatue = DownloadGameApkManager.getInstance().downloadStatue(mInfo.getDownPath(), mInfo.getPackName());
		long[] downloadProgress = DownloadGameApkManager.getInstance().downloadProgress(mInfo.getDownPath());
		// Element 0 is passed as the downloaded size and element 1 as the full size.
		showView(downloadStatue, downloadProgress[0], downloadProgress[1]);
	}

	private void showView(DownloadApkInfo downInfo)
	{
		showView(downInfo.getDownloadStatue(), downInfo.getdSize(), downInfo.getfSize());
	}

	private void showView(DownloadStatueEnum downStatue, long dSize, long fSize)
	{
		if (downStatue == DownloadStatueEnum.NON)
		{

		}
		else if (downStatue == DownloadStatueEnum.DOWNLOAD)
		{

			float progress = Util.getDownloadProgress(dSize, fSize);
			CLog.d("SHADOW_ZENG", "------------------------------:" + progress);
			// The cast truncates, so 0.437 * 100 gives 43.
			showNotification((int) (progress * 100));

		}
		else if (downStatue == DownloadStatueEnum.PAUSE)
		{

		}
		else if (downStatue == DownloadStatueEnum.FAILED)
		{

		}
		else if (downStatue == DownloadStatueEnum.INSTALL)
		{

			// Passing notification_id makes showNotification cancel the progress notification.
			showNotification(notification_id);
		}
		else if (downStatue == DownloadStatueEnum.OPEN)
		{
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Subscribers get the new orientation before the float view layout is updated.
		EventBus.getDefault().post(new Event.onConfigurationChangedEvent(newConfig.orientation));
		// 屏幕切换后更新浮动窗口的布局参数
		SZFloatViewManager.getInstance().onConfigurationChanged(this);
	}

}
