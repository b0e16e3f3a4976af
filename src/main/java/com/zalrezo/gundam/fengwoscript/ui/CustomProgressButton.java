package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.ui.pop.AdvanceBindPhoneView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.model.request.OneKeyHookInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.version.UpdateVersionDownApkClickHelper;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.wight.base.ui.MyToast;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

public class CustomProgressButton extends TextView implements
		View.OnClickListener, IDownloadView<ApkDownloadInfo> {

	private boolean showToast;
	private Context context;
	private boolean mOnlyDown;
	private String gameId = "";
	protected ADownloadDisplayHelper mDisplayHelper;
	protected ApkDownloadInfo mInfo;
	protected UpdateVersionDownApkClickHelper mClickHelper;
	private class DownloadButtonDisplayHelper extends
			ADownloadDisplayHelper<ApkDownloadInfo> {

		private BroadcastReceiver mReceiver;

		public DownloadButtonDisplayHelper(
				IDownloadView<ApkDownloadInfo> downloadView) {
			super(downloadView);
		}

		@Override
		public ApkDownloadInfo getDownloadInfo() {
			return mInfo;
		}

		@Override
		public void setDownloadInfo(ApkDownloadInfo info) {
			mInfo = info;
		}

		@Override
		public void onDownloadNewDisplay() {

		}

		@Override
		public void onDownloadWaitDisplay() {
			setMyText(BaseApplication.getInstance().getString(R.string.waiting));
			Intent intent2 = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
			intent2.putExtra("cancel", "loading");
			context.sendBroadcast(intent2);
		}

		@Override
		public void onDownloadingDisplay() {
			int result = (int) (((float) mInfo.getdSize() / (float) mInfo
					.getfSize()) * 100);
			CLog.e(context.getPackageName(), "result--" + result + "---"
					+ mInfo.getdSize() + "-/---" + mInfo.getfSize());
			Intent intent2 = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
			intent2.putExtra("cancel", "loading");
			intent2.putExtra("numProgress", result);
			context.sendBroadcast(intent2);
			setMyText(BaseApplication.getInstance().getString(R.string.cancel));
		}

		@Override
		public void onDownloadedDisplay() {
			CLog.e(BaseApplication.getInstance().getPackageName(), "onDownloadedDisplay");
			Intent intent = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
			intent.putExtra("cancel", "install");
			context.sendBroadcast(intent);
			setMyText(BaseApplication.getInstance().getString(R.string.install_now));

		}

		public void setMyText(String string) {
			CustomProgressButton.this.setText(string);
		}

		@Override
		public void onDownloadPausingDisplay() {
			CLog.e(context.getPackageName(), "暂停中");
			Intent intent = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
			intent.putExtra("cancel", "canceling");
			context.sendBroadcast(intent);
			setMyText(BaseApplication.getInstance().getString(R.string.canceling));
		}

		@Override
		public void onDownloadPausedDisplay() {
			int result = (int) (((float) mInfo.getdSize() / (float) mInfo
					.getfSize()) * 100);
			Intent intent = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
			intent.putExtra("cancel", "cancel");
			intent.putExtra("numProgress", result);
			context.sendBroadcast(intent);

			CLog.e(context.getPackageName(), "暂停");
			setMyText(BaseApplication.getInstance().getString(R.string.down_resume));
		}

		@Override
		public void onDownloadCancelingDisplay() {
			CLog.e(context.getPackageName(), "取消中");
		}

		@Override
		public void onDownloadFailedDisplay() {
			Intent intent = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
			intent.putExtra("cancel", "failed");
			context.sendBroadcast(intent);
			setMyText(BaseApplication.getInstance().getString(R.string.retry));
		}

		@Override
		public void onDownloadNoneDisplay() {
		}

		@Override
		public void onDownloadConnectDisplay() {
			setMyText(BaseApplication.getInstance().getString(R.string.connecting));

			Intent intent2 = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
			intent2.putExtra("cancel", "loading");
			context.sendBroadcast(intent2);
		}

		@Override
		public void registerDownloadReceiver() {

			final IntentFilter intentFilter = new IntentFilter(
					"com.kaopu.core.download.BaseDownloadWorker.fw_notify_view_action");
			if (mReceiver == null) {
				mReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(final Context pContext,
                                          final Intent pIntent) {
						final BaseDownloadInfo info = pIntent
								.getParcelableExtra("fw_info_key");
						if (info instanceof ApkDownloadInfo) {
							final ApkDownloadInfo downloadInfo = (ApkDownloadInfo) info;

							if (CustomProgressButton.this.checkDownloadState(downloadInfo)) {
								CustomProgressButton.this.setDownloadInfo(downloadInfo);
							}
						}
					}
				};
			}
			mReceiver.registerReceiver(CustomProgressButton.this.getContext(), intentFilter);
		}

		@Override
		public void unregisterDownloadReceiver() {
			if (mReceiver != null) {
				mReceiver.unregisterReceiver();
			}
		}
	}

	public CustomProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.customProgressButton);
		mOnlyDown = a.getBoolean(0, false);
		a.recycle();
		mDisplayHelper = new DownloadButtonDisplayHelper(this);
		mClickHelper = new UpdateVersionDownApkClickHelper(this);
		gameId = LoginManager.getInstance().getUid() + "";
		setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		mDisplayHelper.registerDownloadReceiver();
		super.onAttachedToWindow();
		reinit();
	}


	public void reinit() {
		if (LoginManager.getInstance().isVip() == 1 || mOnlyDown) {
			sendGJBVerInfo(false);
		}
		try {
			// 更新按钮状态
			updateBtnState();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新按钮状态
	 */
	public void updateBtnState() {
		BaseDownloadInfo downloadInfo = getBaseDownloadInfo();
		if (downloadInfo != null) {
			setDownloadInfo(DownloadModel.createDefaultApkDownloadInfo(
					downloadInfo.getUrl(), downloadInfo.getSaveName(),
					downloadInfo.getSaveName(), downloadInfo.getSaveName(),
					gameId));
		} else {
			ApkDownloadInfo apkDownInfo = DownloadModel.getDownLoadInfoById(gameId);
			if (apkDownInfo != null) {
				setDownloadInfo(DownloadModel.createDefaultApkDownloadInfo(
						apkDownInfo.getUrl(), apkDownInfo.appName,
						apkDownInfo.packageName, apkDownInfo.iconUrl, gameId));
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mDisplayHelper.unregisterDownloadReceiver();
		super.onDetachedFromWindow();
		if (versionHttpHelper != null) {
			versionHttpHelper.stopRequest();
			versionHttpHelper = null;
		}
	}

	/**
	 * 获得脚本按钮下载信息
	 */
	private BaseDownloadInfo getBaseDownloadInfo() {
		return BaseDownloadOperate.getDownloadInfo(
				BaseApplication.getInstance(), gameId);
	}

	@Override
	public void onClick(View v) {
		if (mInfo != null && mInfo.packageName != null) {
			Intent intent = new Intent();
			intent.setAction("addpackinfo");
			final Bundle mBundle = new Bundle();
			mBundle.putParcelable("info", mInfo);
			intent.putExtras(mBundle);
			context.sendBroadcast(intent);

			String packageName = mInfo.packageName;
			if (PackageUtil.isPackageInstalled(BaseApplication.getInstance(),
					packageName)) {
				try {
					AdBaseInfo adBaseInfo = new AdBaseInfo(); 
					adBaseInfo.Command = "APP";
					adBaseInfo.Title = ""; 
					adBaseInfo.CommandArgs = packageName;
					new AdOnClick().popToNewAd(getContext(),
							adBaseInfo, 2);// 直接打开，会闪退
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
		}
		if (!mOnlyDown) {
			if (LoginManager.getInstance().isVip() == 1) { // 会员
				if (getText().toString().equals(
						"\u4e0b\u8f7d\u3010\u6e38\u620f\u8702\u7a9d\u9ad8\u7ea7\u7248\u3011"))
						{
					CollectDataManager.getInstance().onEvent(
							getContext(),
							CurrOpenAppManager.getInstance().getTopicName()
									+ "",
							CurrOpenAppManager.getInstance().getTopId() + "",
							"1070");
					
				}
				 
                VipAdResultInfo vipAdResuInfo = HeartAndPermManager.getInstance().getVipAdResultInfo();
                boolean IsBindPhone = false;
                if (vipAdResuInfo != null) {
                 	IsBindPhone = vipAdResuInfo.IsBindPhone;
                 }
               
                boolean IsTmpAccount = SharepreferenceUtils
                		.getSharedPreferencesToBoolean("IsTmpAccount", false);
                boolean mKnowFindPsw = SharepreferenceUtils.
                        getSharedPreferencesToBoolean("know_find_psw-" + LoginManager.getInstance().getUid(), false);
               if (!mKnowFindPsw && IsTmpAccount )
                {
            	   AdvanceBindPhoneView advanceBindPhoneView = new AdvanceBindPhoneView(context, IsBindPhone, true);
            	   {
            		   EventBus.getDefault().post(new Event.ScriptFuncCallBack(2, advanceBindPhoneView));
						return;
            		   
            	   }
                } else {
                	downFileEvent();
				}
			}else {
				CollectDataManager
				.getInstance()
				.onEvent(
						getContext(),
						CurrOpenAppManager.getInstance()
								.getTopicName()
								+ "",
						CurrOpenAppManager.getInstance()
								.getTopId() + "",
						"1069");
		openVipFun();
			}
		} else {
		downFileEvent();		
		}
		
	}
	
	private boolean showBind() {
		return !SharepreferenceUtils.getSharedPreferencesToBoolean(
				"IsTmpAccount", false);
	}

	@Override
	public ApkDownloadInfo getDownloadInfo() {
		return mInfo;
	}

	@Override
	public void setDownloadInfo(ApkDownloadInfo info) {
		this.setOnClickListener(this);
		this.mInfo = info;
		this.mDisplayHelper.setDownloadInfo(info);
		this.mClickHelper.setDownloadInfo(info);
		mInfo.display(this.mDisplayHelper);

	}

	@Override
	public boolean checkDownloadState(ApkDownloadInfo info) {
		try {
			if (mInfo != null && mInfo.getIdentification() != null) {
				boolean isSame = mInfo.getIdentification().equals(
						info.getIdentification());
				if (isSame) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void pause() {
	}

	@Override
	public void cancel() {
	}

	@Override
	public BaseDownloadStateFactory.State getState() {
		return mInfo.getState().getState();
	}

	public void onDownloadedDisplay() {
		CLog.e(BaseApplication.getInstance().getPackageName(), "onDownloadedDisplay");
		Intent intent = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
		intent.putExtra("cancel", "install");
		context.sendBroadcast(intent);
		setText(BaseApplication.getInstance().getString(R.string.install_now));
	}

	/**
	 * 打开会员功能
	 */
	private void openVipFun() {
		try {
			IntentUtil.toScriptService(context, 2);
			IntentUtil.toVipHomeResultPayActivity(getContext(), BaseApplication
					.getInstance().getString(R.string.vip_pay_open_title));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 下载文件
	 */
	public void downFileEvent() {
		if (mInfo == null) {
			sendGJBVerInfo(true);
		} else if (!apkIsInstall(mInfo.packageName)) {
			mInfo.onClick(mClickHelper);
			if (getText() != null && getText().toString().equals(BaseApplication.getInstance().getString(R.string.install_now))) {
				ScriptFuncDialog.dismissDialog();
			}
		}
	}

	private boolean apkIsInstall(String pkgName) {
		if (!TextUtils.isEmpty(pkgName)) {
			boolean isExist = false;
			try {
				isExist = PackageUtil.isPackageInstalled(
						BaseApplication.getInstance(), pkgName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isExist) {
				Intent intent = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
				intent.putExtra("cancel", "open");
				BaseApplication.getInstance().sendBroadcast(intent);
				return true;
			} else {
				if (getText().toString().equals("打开")) {
					Intent intent = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
					intent.putExtra("cancel", "down_gjb");
					BaseApplication.getInstance().sendBroadcast(intent);
				}
			}
		}
		return false;
	}

	private String mTempTxt = getText().toString();

	private ActivityHttpHelper versionHttpHelper;

	public void initHttpRequest() {
		versionHttpHelper = new ActivityHttpHelper(
				new IUIDataListener() {

					@Override
					public void uiDataSuccess(Object object) {
						setBtnEnable(true);
						ResultWrapper<UpdateInfo> info = (ResultWrapper<UpdateInfo>) object;
						if (info != null) {
							if (info.getCode().intValue() != 1 && info.getMsg() != null && showToast) {
								// 提示错误信息
								String mErrMsg = info.getMsg();
								if (!mOnlyDown) {
									MyToast.showToast(BaseApplication.getInstance(),
											mErrMsg);
								} else {
									ToastUtil.showToast(
											BaseApplication.getInstance(),
											mErrMsg);
								}
							} else {
								UpdateInfo updateInfo = info.getData();
								if (!showToast) {
									if (updateInfo != null) {
										setDownloadInfo(DownloadModel.createDefaultApkDownloadInfo(
												updateInfo.getUrl(),
												updateInfo.getAppName(),
												updateInfo.getPackageName(),
												updateInfo.getAppName(),
												gameId));
										apkIsInstall(updateInfo.getPackageName());
									}
								} else {
									//如果有这个文件的话，要把文件删除
								if (updateInfo != null) {
									setOnClickListener(null);
									String path =  Constants.APK_FILE+ MD5Util.MD5(gameId)+".apk";
									FileUtils.delFile(path);
									setDownloadInfo(DownloadModel.createDefaultApkDownloadInfo(updateInfo.getUrl(),updateInfo.getAppName(), updateInfo.getPackageName(), updateInfo.getAppName(),gameId));
									downFileEvent();
								}
							}
							}
						}

					}

					@Override
					public void uiDataError(VolleyError volleyError) {
						setBtnEnable(true);
						ThrowableExtension.printStackTrace(volleyError);
					}

				}, new IAnalysisJson() {
					@Override
					public Object getData(String jsonStr) {
						return HttpUtil.dataSwitch(jsonStr,
								new TypeToken<ResultWrapper<UpdateInfo>>() {
								});
					}
				});
	}

	private void setBtnEnable(boolean enable) {
		setEnabled(enable);
		if (showToast) {
			setText(enable ? mTempTxt : "获取地址中...");
		}
	}

	/**
	 * 获取安装包下载信息
	 */
	public void sendGJBVerInfo(boolean showToast) {
		this.showToast = showToast;
		setBtnEnable(false);
		if (versionHttpHelper == null) {
			initHttpRequest();
		}
		OneKeyHookInfo onekey=new OneKeyHookInfo();
		long userId=LoginManager.getInstance().getUid();
		if(userId==-1){
			userId=LoginManager.mUserId;
		}
		onekey.setUserId(userId);
		String userName=LoginManager.getInstance().getUserName();
		onekey.setUserName(userName);
		try {
			String url ="http://api.example/api/GetAntiDetectionPackage?"+ onekey.toPrames();
			versionHttpHelper.sendGetRequest(this,
					url,
					MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

	}
}
