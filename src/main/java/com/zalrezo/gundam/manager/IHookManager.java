/*
 * Contract for saving, clearing and reading the cached hook user info, and for fetching it over
 * HTTP to a caller's listener or a built-in one.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;

import com.zalrezo.gundam.model.HookUserInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public interface IHookManager {
	public void saveHookUserInfo(HookUserInfo hookUserInfo);

	public void clearHookUserInfo();

	public HookUserInfo getHookUserInfo();

	public void sendHttpRequest(Context mContext, IUIDataListener dataListener);

	public void updateHttpRequest(Context mContext);
}
