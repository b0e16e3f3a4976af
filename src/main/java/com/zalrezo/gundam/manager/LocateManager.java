/*
 * Caches the current province, read from preferences under CURRENT_PROVINCE_BY_IP, and starts a
 * lookup through GetCurrentProvinceModel.
 */
package com.zalrezo.gundam.manager;

import android.text.TextUtils;

import com.zalrezo.gundam.fengwo.model.GetCurrentProvinceModel;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

public class LocateManager {
	
	private String tempLocate;

	private LocateManager() {
	}

	public static LocateManager getInstance() {
		return LazyHolder.INSTANCE;
	}

	private static class LazyHolder {
		/**
		 * The holder class is initialized on the first getInstance call, which the JVM does once
		 * and thread-safely.
		 */
		private static final LocateManager INSTANCE = new LocateManager();
	}
	
	public String getCurrentProvince(){
		try {
			// An empty cache is reloaded on each call; any exception yields null rather than the
			// empty default.
			if(TextUtils.isEmpty(tempLocate)){
				tempLocate = SharepreferenceUtils.getSharedPreferencesToString("CURRENT_PROVINCE_BY_IP", "");
			}
			
			return tempLocate;
		} catch (Exception e) {
			
		}
		return null;
	}
	
	public void getLocate(){
		new GetCurrentProvinceModel().execute();
	}
}
