/*
 * Shows one app-store entry taken from the launching intent and turns its label into a download,
 * pause, resume, install or open button. onCreate fills the views, then wraps the entry in a
 * TopicListInfoResultInfo that DownloadGameApkManager works from. setInfo draws the starting
 * state. Each click reads the manager's current state and calls the matching manager action.
 * mDownloadReceiver updates the label from download broadcasts for the same package, and
 * mInstallReceiver does so from install results that match the saved file. mLastStatue holds the
 * last state seen, so a finished download starts installing once, on the change into INSTALL.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.NotifitionApkManager;
import com.zalrezo.gundam.model.AppStoreResultInfo;
import com.zalrezo.gundam.model.AppStoreResultItemInfo;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.search.SearchGameImgView;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppStoreInfoActivity extends Activity
{
	// 返回
	private ImageView		mAppBack;
	// Logo
	private ImageView		mAppLogo;
	// app名称
	private TextView		mAppName;
	// 列表
	private TextView		mAppTable;
	// 大小
	private TextView		mAppSize1;
	// 等级
	private RatingBar		mAppBar;
	// 下载
	private TextView		mAppDown;
	// 语言等信息
	private TextView		mAppInfo1;
	// 类型
	private TextView		mAppType;
	// 升级时间
	private TextView		mAppTime;
	// 版本
	private TextView		mAppVersion;
	// 大小
	private TextView		mAppSize2;
	// 简介
	private TextView		mAppInfo2;
	// 截图列表容器
	private LinearLayout	mImgListBox;
	// 应用信息
	private AppStoreResultInfo mItemInfo;
	// 下载用的游戏信息
	private TopicListInfoResultInfo	mInfo;
	/**
	 * Read once in initView. Value 4 selects the free-flow download label, both at start and
	 * whenever the state returns to NON.
	 */
	private int				netType;
	// 上一次的下载状态
	private DownloadStatueEnum	mLastStatue;
	
	/**
	 * Copies the entry's fields to the views: the size gets an M suffix in two places and the
	 * version a V prefix.
	 */
	private void intiData(AppStoreResultInfo itemInfo)
	{
		// Logo
		ImageLoader.getInstance().displayImage(itemInfo.getAppIco(), mAppLogo,
				ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default_9));
		// app名称
		mAppName.setText(itemInfo.getAppName());
		// 列表
		mAppTable.setText(itemInfo.getAppType());
		// 大小
		mAppSize1.setText(itemInfo.getAppSize() + "M");
		// 等级
		mAppBar.setProgress(itemInfo.getAppLevel());
		// 语言等简介
		mAppInfo1.setText(itemInfo.getSlogan());
		// 类型
		mAppType.setText(itemInfo.getAppType());
		// 升级时间
		mAppTime.setText(itemInfo.getAppUpdateTime());
		// 版本
		mAppVersion.setText("V" + itemInfo.getAppVersion());
		// 大小
		mAppSize2.setText(itemInfo.getAppSize() + "M");
		// 简介
		mAppInfo2.setText(itemInfo.getRemark());
		List<AppStoreResultItemInfo> listImg = itemInfo.getResList();
		List<String> list = new ArrayList<String>();
		for (AppStoreResultItemInfo app : listImg)
		{
			list.add(app.getResUrl());
		}
		// The screenshot container is rebuilt only when at least one URL exists; otherwise its
		// current children stay.
		if (list.size() > 0)
		{
			mImgListBox.removeAllViews();
			SearchGameImgView gameView = new SearchGameImgView(this, list, 2);
			mImgListBox.addView(gameView);
		}
	}
	
	private void initView()
	{
		mAppBack = (ImageView) findViewById(R.id.app_store_info_back);
		mAppLogo = (ImageView) findViewById(R.id.app_store_info_logo);
		mAppName = (TextView) findViewById(R.id.app_store_info_name);
		mAppTable = (TextView) findViewById(R.id.app_store_info_table);
		mAppSize1 = (TextView) findViewById(R.id.app_store_info_size1);
		mAppBar = (RatingBar) findViewById(R.id.app_store_info_score);
		mAppDown = (TextView) findViewById(R.id.app_store_info_down);
		mAppInfo1 = (TextView) findViewById(R.id.app_store_info_info1);
		mAppType = (TextView) findViewById(R.id.app_store_info_type);
		mAppTime = (TextView) findViewById(R.id.app_store_info_tiem);
		mAppVersion = (TextView) findViewById(R.id.app_store_info_version);
		mAppSize2 = (TextView) findViewById(R.id.app_store_info_size2);
		mAppInfo2 = (TextView) findViewById(R.id.app_store_info_info2);
		mImgListBox = (LinearLayout) findViewById(R.id.app_store_info_image_list_box);
		// The label set here is a default; setInfo in onCreate redraws it from the real download
		// state.
		netType = Util.getNetWorkType(this);
		if (netType == 4)
		{
			mAppDown.setText(getString(R.string.download_free_flow));
		}
		else
		{
			mAppDown.setText(getString(R.string.download));
		}
	}
	
	private void initListener()
	{
		mAppBack.setOnClickListener(onClickListener);
		mAppDown.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener	onClickListener	= new View.OnClickListener()
											{
												
												@Override
												public void onClick(View v)
												{
													switch (v.getId())
													{
														case R.id.app_store_info_back:
															break;
														case R.id.app_store_info_down:
															break;
														default:
															break;
													}
												}
											};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_store_info_activity);
		// The entry comes from the app_store_info_key extra. The rest of onCreate dereferences it,
		// so the launcher must supply it.
		mItemInfo = (AppStoreResultInfo) getIntent().getSerializableExtra("app_store_info_key");
		// Must run before intiData and setInfo, because both write to the views it looks up.
		initView();
		initListener();
		// The download button's own listener replaces the one initListener gave it.
		initListenter();
		intiData(mItemInfo);
		// The download runs on the entry's package, address and name, counted as an app-store
		// download.
		TopicListInfoResultInfo info = new TopicListInfoResultInfo();
		info.setDownPath(mItemInfo.getDownLoadPath());
		info.setPackName(mItemInfo.getPackageName());
		info.setName(mItemInfo.getAppName());
		info.setAppStoreId(mItemInfo.getAppID());
		info.setAuthorShareGameID(MyValues.getInstance().APP_STORE_APK);
		// Records the starting state in mLastStatue and draws the button with mark 2.
		setInfo(info);
		// Registered after setInfo, so mInfo is already set when mDownloadReceiver first reads it.
		// Both receivers are unregistered in onDestroy.
		mDownloadReceiver.registerReceiver(this, new IntentFilter(IntentUtil.SEND_DOWN_ACTION));
		mInstallReceiver.registerReceiver(this, new IntentFilter(MyValues.getInstance().INSTALL_APP_RESULT));
	}
	@Override
	protected void onDestroy()
	{
		mDownloadReceiver.unregisterReceiver();
		mInstallReceiver.unregisterReceiver();
		super.onDestroy();
	}
	
	BroadcastReceiver	mDownloadReceiver	= new BroadcastReceiver()
											{
												@Override
												public void onReceive(Context context, Intent intent)
												{
													// A broadcast may be about any app's download. Only
													// one for mInfo's package updates this screen, but a
													// NON status removes the notification entry for
													// whatever package it names.
													DownloadApkInfo apkInfo = (DownloadApkInfo) intent.getSerializableExtra(
															MyValues.SEND_DOWN_INTENT_CALLBACK);
													if(apkInfo!=null)
													{
														if (TextUtils.equals(apkInfo.getPackName(), mInfo.getPackName()))
														{
															// Called before showView so that a change into
															// INSTALL starts the install before the label is
															// redrawn.
															appDownStatusChange();
															showView(apkInfo);
														}
														if(apkInfo.getDownloadStatue()==DownloadStatueEnum.NON)
														{
															MyValues.downingAppMap.remove(apkInfo.getPackName());
														}
													}
												}
											};
											
	BroadcastReceiver	mInstallReceiver	= new BroadcastReceiver()
											{
												@Override
												public void onReceive(Context context, Intent intent)
												{
													DownloadApkInfo apkInfo = (DownloadApkInfo) intent.getSerializableExtra(
															MyValues.getInstance().INSTALL_APP_RESULT);
													// Acts only on a completed install whose
													// InstallApkKey equals the save directory plus the
													// file name. For example, "/d/" and "a.apk" must
													// match the key "/d/a.apk".
													if (mItemInfo != null && intent.getBooleanExtra("InstallComplete", false)
															&& apkInfo != null)
													{
														String key = intent.getStringExtra("InstallApkKey");
														String filterPath = apkInfo.getSaveDir() + apkInfo.getSaveName();
														if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(filterPath))
														{
															if (key.equals(filterPath))
															{
																showView(apkInfo);
															}
														}
													}
												}
											};
									
	public void setInfo(TopicListInfoResultInfo info)
	{
		// The click handler and both receivers read mInfo, so it must be set before they fire.
		mInfo=info;
		DownloadStatueEnum statueEnum=DownloadGameApkManager.getInstance().downloadStatue(info.getDownPath(),info.getPackName());
		mLastStatue=statueEnum;
		long [] progressArray=DownloadGameApkManager.getInstance().downloadProgress(info.getDownPath());
		// Element 0 is passed as the downloaded size and element 1 as the full size.
		showView(statueEnum, progressArray[0], progressArray[1], 2);
	}
	private void initListenter()
	{
		mAppDown.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The state is asked for again on each click rather than taken from mLastStatue,
				// so the action follows the manager's current state.
				DownloadStatueEnum downloadStatueEnum=DownloadGameApkManager.getInstance().downloadStatue(mInfo.getDownPath(), mInfo.getPackName());
				if(downloadStatueEnum==DownloadStatueEnum.NON)
				{
					//下載
					addNotification();
					DownloadGameApkManager.getInstance().downloadStart(mInfo, AppStoreInfoActivity.this);
					CLog.sysout("专区游戏开始下载" + mInfo.getDownPath() + "--" + mInfo.getPackName());
				}
				else if(downloadStatueEnum==DownloadStatueEnum.DOWNLOAD)
				{
					//暂停
					DownloadGameApkManager.getInstance().downloadPause(mInfo.getDownPath(), mInfo.getName());
				}
				else if(downloadStatueEnum==DownloadStatueEnum.PAUSE)
				{
					//继续
					addNotification();
					DownloadGameApkManager.getInstance().downloadResume(mInfo);
				}
				else if(downloadStatueEnum==DownloadStatueEnum.FAILED)
				{
					//重新下载
					addNotification();
					DownloadGameApkManager.getInstance().downloadResume(mInfo);
				}
				else if(downloadStatueEnum==DownloadStatueEnum.INSTALL)
				{
					//安装
					if(!getString(R.string.installing).equals(mAppDown.getText().toString()))
					{
					   DownloadGameApkManager.getInstance().downloadComplete(mInfo.getDownPath(), mInfo.getPackName(), mInfo.getName());
					}
				}
				else if(downloadStatueEnum==DownloadStatueEnum.OPEN)
				{
					//打开
					DownloadGameApkManager.getInstance().openApk(mInfo.getPackName(), mInfo.getName());
				}
			}
		});
	}
	
	/**
	 * 弹出通知栏显示进度
	 */
	private void addNotification()
	{
		// Both branches end with a new NotifitionApkManager stored under the package name. Any
		// existing entry is removed first, so each start, resume or retry replaces the previous
		// manager.
		if (!MyValues.downingAppMap.containsKey(mItemInfo.getPackageName()))
		{
			NotifitionApkManager manager = new NotifitionApkManager(this, mItemInfo);
			MyValues.downingAppMap.put(mItemInfo.getPackageName(), manager);
		}
		else
		{
			MyValues.downingAppMap.remove(mItemInfo.getPackageName());
			NotifitionApkManager manager = new NotifitionApkManager(this, mItemInfo);
			MyValues.downingAppMap.put(mItemInfo.getPackageName(), manager);
		}
	}
	
	private void showView(DownloadApkInfo apkInfo)
	{
		// Mark 1 tags updates that come from broadcasts.
		showView(apkInfo.getDownloadStatue(),apkInfo.getdSize(),apkInfo.getfSize(),1);
	}
	/**
	 * In INSTALL, mark 1 shows installing only when the APP_INSTALL_JM preference is true, and
	 * mark 2 shows install. Any other case in INSTALL leaves the label unchanged.
	 */
	private void showView(DownloadStatueEnum statue,long dSize,long fSize,int mark)
	{
		if (statue == DownloadStatueEnum.NON)
		{
			// 未下载
			downed();
		}
		else if (statue == DownloadStatueEnum.DOWNLOAD)
		{
			float progress = Util.getDownloadProgress(dSize, fSize);
			CLog.d("DEV_TAG", "------dSize:" + dSize + "--fSize:" + fSize + "---------以下：" + progress);
			// The progress value is multiplied by 100 and shown as a percent; for example, 0.456
			// becomes 45.6 and is shown as 45%.
			downing(Util.getDownloadProgress(dSize, fSize) * 100);
		}
		else if (statue == DownloadStatueEnum.PAUSE)
		{
			// 继续下载
			mAppDown.setText(getString(R.string.continue_download));
		}
		else if (statue == DownloadStatueEnum.FAILED)
		{
			// 重新下载
			mAppDown.setText(getString(R.string.reload_download));
		}
		else if (statue == DownloadStatueEnum.INSTALL)
		{
			// 安装中
			if (mark == 1 && SharepreferenceUtils.getSharedPreferencesToBoolean(MyValues.getInstance().APP_INSTALL_JM, false))
			{
				mAppDown.setText(getString(R.string.installing));
			}
			else if (mark == 2)
			{
				mAppDown.setText(getString(R.string.install));
			}
		}
		else if (statue == DownloadStatueEnum.OPEN)
		{
			// 已安装
			mAppDown.setText(getString(R.string.start));
		}
	}
	
	private void downing(float doneSize)
	{
		// The int cast drops the fraction instead of rounding, so 99.9 shows as 99%.
		mAppDown.setText((int) (doneSize)+"%");
	}
	
	
	private void downed()
	{
		// 未下载
		if (netType == 4)
		{
			mAppDown.setText(getString(R.string.download_free_flow));
		}
		else
		{
			mAppDown.setText(getString(R.string.download));
		}
	}
	/**
	 * AppStoreInfo下载状态发生变化
	 */
	public void appDownStatusChange()
	{
		DownloadStatueEnum downloadStatueEnum = DownloadGameApkManager.getInstance().downloadStatue(mInfo.getDownPath(),
				mInfo.getPackName());
		// Reaching INSTALL after a download broadcast starts the install once, on the change.
		if (downloadStatueEnum == DownloadStatueEnum.INSTALL && mLastStatue != DownloadStatueEnum.INSTALL)
		{
			// 下载完毕，开始安装
			DownloadGameApkManager.getInstance().downloadComplete(mInfo.getDownPath(), mInfo.getPackName(), mInfo.getName());
		}
		// Updated on every call, so only the change into INSTALL calls downloadComplete; repeated
		// INSTALL broadcasts do not.
		mLastStatue = downloadStatueEnum;
	}
}
