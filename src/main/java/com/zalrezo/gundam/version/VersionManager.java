package com.zalrezo.gundam.version;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.UpdateDialogNew;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 检查新版本：服务端的版本号大于本机时记下新版本（首页、设置页显示红点），并弹出更新窗口
 */
public class VersionManager {

	private static final String URL_CHECK_UPDATE = "http://app.example/api/GetAppUpdate?";

	private static VersionManager instance;

	/**
	 * 没有正在进行的检查时为 true
	 */
	public static boolean isCanCheckVersion = true;

	private Context mContext;
	private ActivityHttpHelper mHttpHelper;
	private boolean isShowToast;
	private boolean isOnlyMark;
	private UpdateDialogNew mDialog;

	private VersionManager() {
	}

	public static synchronized VersionManager getInstance(Context context) {
		if (instance == null) {
			instance = new VersionManager();
		}
		instance.mContext = context;
		return instance;
	}

	/**
	 * @param showToast 已是最新版本或检查失败时提示（用户手动检查）
	 * @param onlyMark  只记下有新版本，不弹更新窗口
	 */
	public void checkUpdate(boolean showToast, boolean onlyMark) {
		if (!isCanCheckVersion) {
			return;
		}
		isCanCheckVersion = false;
		this.isShowToast = showToast;
		this.isOnlyMark = onlyMark;
		if (mHttpHelper == null) {
			mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
				@Override
				public void uiDataSuccess(Object object) {
					onResult((ResultWrapper<UpdateInfo>) object);
				}

				@Override
				public void uiDataError(VolleyError error) {
					finishCheck();
					if (isShowToast) {
						ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.network_fail));
					}
				}
			}, new IAnalysisJson() {
				@Override
				public Object getData(String json) {
					return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<UpdateInfo>>() {
					});
				}
			});
		}
		try {
			mHttpHelper.sendGetRequest(this, URL_CHECK_UPDATE + new BaseRequestInfo().toPrames(), MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
			finishCheck();
		}
	}

	private void onResult(ResultWrapper<UpdateInfo> wrapper) {
		finishCheck();
		UpdateInfo info = wrapper == null || wrapper.getCode() != 1 ? null : wrapper.getData();
		int versionCode = UpDateVersionUtil.getPackageVersionCode(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName());
		if (info == null || info.getVersionCode() <= versionCode) {
			GunDamMainActivity.isNewVersion = false;
			if (isShowToast) {
				ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.l8_version_is_newest));
			}
			return;
		}
		GunDamMainActivity.isNewVersion = true;
		SharepreferenceUtils.setSharedPreferencesToString(UpDateVersionUtil.UPDATE_URL_KEY, info.getUrl());
		if (!isOnlyMark && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			mDialog = new UpdateDialogNew(mContext, info, null);
			mDialog.show();
		}
	}

	private void finishCheck() {
		isCanCheckVersion = true;
		PopupWindowManager.getInstance().dismiss();
	}

	/**
	 * 页面销毁：停止检查并关闭更新窗口
	 */
	public void onDestory() {
		if (mHttpHelper != null) {
			mHttpHelper.stopRequest();
		}
		isCanCheckVersion = true;
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
		mContext = null;
	}
}
