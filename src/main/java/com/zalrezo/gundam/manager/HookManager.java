/*
 * Keeps one shared HookUserInfo, held in memory and in the preferences file "share_name_file"
 * under "hook_user_info", and refreshes it from a GET to the GetUserInfo endpoint. sendHttpRequest
 * sends the response, parsed as ResultWrapper<HookUserInfo>, to the caller's listener.
 * updateHttpRequest instead uses a built-in listener that saves the data when the code is 1. The
 * HTTP helper, the parser and the built-in listener are kept on the singleton and reused across
 * calls.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.HookUserInfo;
import com.zalrezo.gundam.model.PowerRequestInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.SharepreferenceUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class HookManager implements IHookManager {
	/**
	 * Lazily created by getInstance; every field below lives on this one instance, so all callers
	 * share the cache and the HTTP helper.
	 */
	private static HookManager manager;
	private HookUserInfo hookUserInfo;
	private ActivityHttpHelper mActivityHttpHelper;
	private IUIDataListener dataListener;
	private IUIDataListener helperListener;
	private IAnalysisJson analysisJson;

	private HookManager() {
	}

	public static HookManager getInstance() {
		if (manager == null) {
			synchronized (HookManager.class) {
				// Checked again inside the lock so two threads that both saw null create only one
				// instance.
				if (manager == null) {
					manager = new HookManager();
				}
			}
		}
		return manager;
	}

	@Override
	public void saveHookUserInfo(HookUserInfo hookUserInfo) {
		SharepreferenceUtils.saveClass(BaseApplication.getInstance(),
				"share_name_file", "hook_user_info",
				hookUserInfo);
		this.hookUserInfo = hookUserInfo;
	}

	@Override
	public HookUserInfo getHookUserInfo() {
		// Loads from preferences only while the cache is empty. saveHookUserInfo writes to
		// preferences and also updates this field, so a saved value is seen here at once.
		if (hookUserInfo == null) {
			hookUserInfo = (HookUserInfo) SharepreferenceUtils.jsonToClass(
					BaseApplication.getInstance(),
					"share_name_file",
					"hook_user_info");
		}
		return hookUserInfo;
	}

	@Override
	public void sendHttpRequest(Context mContext, IUIDataListener dataListener) {
		// The helper is rebuilt whenever the listener differs from the one it was built with.
		if (mActivityHttpHelper == null || helperListener != dataListener) {
			// The parser is passed into the helper's constructor, so it must exist before the
			// helper is made; it is built once and then reused.
			initAnalysisJson();
			mActivityHttpHelper = new ActivityHttpHelper(dataListener,
					analysisJson);
			helperListener = dataListener;
		}
		sendRequest(mContext);
	}

	private void sendRequest(Context mContext) {
		try {
			PowerRequestInfo mRequestInfo = new PowerRequestInfo();
			// Seconds since the epoch: integer division drops the milliseconds, e.g. 12345678 ms
			// becomes 12345.
			mRequestInfo.TimeStamp = System.currentTimeMillis() / 1000;
			mRequestInfo.Platform = 1;
			mRequestInfo.Ucid = LoginManager.getInstance().getUCID();
			String url = "http://hook.example/AppApi/GetUserInfo?"
					+ mRequestInfo.toPrames();
			mActivityHttpHelper.sendGetRequest(mContext, url,
					MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			// Failures while building or sending the request are only printed; this catch passes
			// nothing to any listener.
			ThrowableExtension.printStackTrace(e);
		}

	}

	@Override
	public void updateHttpRequest(Context mContext) {
		initDataListener();
		initAnalysisJson();
		// Passes the built-in listener, so the helper is rebuilt if the previous request used a
		// caller's listener.
		sendHttpRequest(mContext, dataListener);
	}

	private void initDataListener() {
		if (dataListener == null) {
			dataListener = new IUIDataListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void uiDataSuccess(Object obj) {
					ResultWrapper<HookUserInfo> info = (ResultWrapper<HookUserInfo>) obj;
					// A null result, or any code other than 1, leaves the cached info unchanged.
					if (info != null) {
						if (info.getCode() == 1) {
							HookUserInfo userInfo = info.getData();
							saveHookUserInfo(userInfo);
						}
					}
				}

				@Override
				public void uiDataError(VolleyError error) {
					ThrowableExtension.printStackTrace(error);
				}
			};
		}
	}

	private void initAnalysisJson() {
		if (analysisJson == null) {
			analysisJson = new IAnalysisJson() {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				@Override
				public Object getData(String obj) {
					// The anonymous TypeToken subclass carries the full generic type
					// ResultWrapper<HookUserInfo>, which a plain class literal cannot express.
					return HttpUtil.dataSwitch(obj,
							new TypeToken<ResultWrapper<HookUserInfo>>() {
							});
				}
			};
		}
	}

	@Override
	public void clearHookUserInfo() {
		SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(),
				"share_name_file",
				"hook_user_info", "");
		// Dropping the cache makes the next getHookUserInfo read preferences again, where the
		// stored value is now an empty string.
		hookUserInfo = null;
	}
}
